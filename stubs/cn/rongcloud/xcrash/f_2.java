// Stand-in for the crash capture library (xCrash as repackaged by RongCloud, minified): ICrashCallback, told of
// each crash with the path of its tombstone file, or with the tombstone's text when the file could not be written.
package cn.rongcloud.xcrash;

public interface f_2 {
    void a(String logPath, String emergency) throws Exception;
}
