/*
 * String keys and tags shared across the crash code; each *_CRASH_TYPE value is returned by one
 * callback subclass and used in its debug file names and log lines.
 */
package app.crash;

public interface CrashConstants {

    String JAVA_CRASH_TYPE = "L-crash_java-S";
    String NATIVE_CRASH_TYPE = "L-crash_native-S";
    String ANR_CRASH_TYPE = "L-crash_anr-S";

    String UUID_KEY = "crash_uuid";

    String RONG_CLOUD_PACKAGE = "cn.rongcloud";
    String IO_RONG_PACKAGE = "io.rong";

    String STACKS_KEY = "stacks";
    String APP_NAME_KEY = "appName";
    String IS_DEBUG_KEY = "isDebug";
    String CRASH_TIMESTAMP_KEY = "crashTimestamp";
    String IM_VERSION_KEY = "imVersion";
    String RTC_VERSION_KEY = "rtcVersion";
}
