/*
 * Callback for Java crash records; its only addition is the Java type tag.
 */
package app.crash.callback.type;

import app.crash.CrashConstants;
import app.crash.callback.BaseCrashCallback;

public class JavaCrashCallback extends BaseCrashCallback {

    @Override
    public String getCrashType() {
        return CrashConstants.JAVA_CRASH_TYPE;
    }
}
