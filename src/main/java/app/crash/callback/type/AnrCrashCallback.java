/*
 * Callback for ANR records; its only addition is the ANR type tag.
 */
package app.crash.callback.type;

import app.crash.CrashConstants;
import app.crash.callback.BaseCrashCallback;

public class AnrCrashCallback extends BaseCrashCallback {

    @Override
    public String getCrashType() {
        return CrashConstants.ANR_CRASH_TYPE;
    }
}
