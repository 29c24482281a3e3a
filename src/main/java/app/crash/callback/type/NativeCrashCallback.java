/*
 * Callback for native crash records; its only addition is the native type tag.
 */
package app.crash.callback.type;

import app.crash.CrashConstants;
import app.crash.callback.BaseCrashCallback;

public class NativeCrashCallback extends BaseCrashCallback {

    @Override
    public String getCrashType() {
        return CrashConstants.NATIVE_CRASH_TYPE;
    }
}
