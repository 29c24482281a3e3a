/*
 * Holds one process-wide set of four crash switches behind a lazily created holder-class
 * singleton. CrashManager.initWith reads crashCatchAllowed on entry, and startXCrash reads the
 * Java, native and ANR switches when it runs, so a setter only takes effect if it is called before
 * that run. Each setter returns the same instance so calls chain.
 */
package app.crash;

import android.annotation.SuppressLint;

/**
 * 崩溃捕获配置类
 *
 * 功能：
 * - 管理崩溃捕获开关（Java、Native、ANR）
 * - 控制是否允许崩溃捕获
 * - 提供链式调用的配置设置
 */
public final class CrashConfig {

    // 单例持有者
    private static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final CrashConfig INSTANCE = new CrashConfig();
    }

    private boolean crashCatchAllowed = true;
    private boolean javaCrashEnabled = true;
    private boolean nativeCrashEnabled = true;
    /**
     * Off by default; while it is false, startXCrash starts an AnrWatchDog instead of passing an
     * ANR callback.
     */
    private boolean anrCrashEnabled = false;

    public static CrashConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public CrashConfig setAnrCrashEnabled(boolean enabled) {
        anrCrashEnabled = enabled;
        return this;
    }

    public CrashConfig setCrashCatchAllowed(boolean allowed) {
        crashCatchAllowed = allowed;
        return this;
    }

    public CrashConfig setJavaCrashEnabled(boolean enabled) {
        javaCrashEnabled = enabled;
        return this;
    }

    public CrashConfig setNativeCrashEnabled(boolean enabled) {
        nativeCrashEnabled = enabled;
        return this;
    }

    public boolean isAnrCrashEnabled() {
        return anrCrashEnabled;
    }

    public boolean isCrashCatchAllowed() {
        return crashCatchAllowed;
    }

    public boolean isJavaCrashEnabled() {
        return javaCrashEnabled;
    }

    public boolean isNativeCrashEnabled() {
        return nativeCrashEnabled;
    }
}
