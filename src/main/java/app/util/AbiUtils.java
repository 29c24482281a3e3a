/*
 * Resolves the process's ABI as one of three labels. It tries, in turn, the VM runtime's 64-bit
 * flag, the address size from Unsafe, and the app's native library directory. It caches the first
 * answer other than unknown, and returns unknown only when all three fail.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.crash.CrashManager;

import java.lang.reflect.Method;

public final class AbiUtils {

    private static final String ARM64 = "arm64";

    private static final String ARM_V7A = "arm-v7a";

    private static final String UNKNOWN = "unknown";

    /**
     * Stays "unknown" until a detector succeeds, so a failed lookup is tried again on the next
     * call instead of being cached.
     */
    private static String currentAbi = UNKNOWN;

    public static String getAbi() {
        // Below API level 21 the 32-bit label is returned directly, with no probing and no
        // caching.
        if (Build.VERSION.SDK_INT < 21) {
            return ARM_V7A;
        } else if (!currentAbi.equals(UNKNOWN)) {
            return currentAbi;
        }
        // each detector yields UNKNOWN when it fails, so fall through to the next one
        currentAbi = detectRuntimeAbi();
        if (!UNKNOWN.equals(currentAbi)) {
            return currentAbi;
        }
        currentAbi = detectUnsafeAbi();
        if (!UNKNOWN.equals(currentAbi)) {
            return currentAbi;
        }
        currentAbi = detectContextAbi(CrashManager.getInstance().getContext());
        if (!UNKNOWN.equals(currentAbi)) {
            return currentAbi;
        }
        return UNKNOWN;
    }

    private static String detectContextAbi(Context context) {
        if (context == null) {
            return UNKNOWN;
        }
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String nativeLibraryDir = applicationInfo.nativeLibraryDir;
            // Any library path without "arm64" in it maps to the 32-bit label; for example, a path
            // ending in "lib/arm" gives ARM_V7A.
            return nativeLibraryDir.contains(ARM64) ? ARM64 : ARM_V7A;
        } catch (Exception ignored) {
        }
        return UNKNOWN;
    }

    private static String detectRuntimeAbi() {
        try {
            // Reflection reaches the runtime's is64Bit method. Any failure, such as a missing
            // class or method or a denied call, gives unknown so the next detector runs.
            Class<?> aClass = Class.forName("dalvik.system.VMRuntime");
            Method getRuntime = aClass.getMethod("getRuntime");
            getRuntime.setAccessible(true);
            Object runtime = getRuntime.invoke(null);
            Method is64Bit = aClass.getMethod("is64Bit");
            is64Bit.setAccessible(true);
            boolean result = (boolean) is64Bit.invoke(runtime);
            return result ? ARM64 : ARM_V7A;
        } catch (Exception ignored) {
        }
        return UNKNOWN;
    }

    private static String detectUnsafeAbi() {
        try {
            Class<?> aClass = Class.forName("sun.misc.Unsafe");
            Method getUnsafe = aClass.getMethod("getUnsafe");
            getUnsafe.setAccessible(true);
            Object unsafe = getUnsafe.invoke(null);
            Method addressSize = aClass.getMethod("addressSize");
            addressSize.setAccessible(true);
            int result = (int) addressSize.invoke(unsafe);
            // An address size of 8 bytes means 64-bit pointers; 4, or any other size, gives
            // ARM_V7A.
            return result == 8 ? ARM64 : ARM_V7A;
        } catch (Exception ignored) {
        }
        return UNKNOWN;
    }

}
