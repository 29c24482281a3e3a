// Stand-in for the crash capture library (xCrash as repackaged by RongCloud, minified): TombstoneManager, which
// lists the tombstone files of each kind in the log folder (oldest first), appends sections to one, and deletes one.
package cn.rongcloud.xcrash;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

public final class k_2 {
    static final String JAVA_SUFFIX = ".java.xcrash";
    static final String NATIVE_SUFFIX = ".native.xcrash";
    static final String ANR_SUFFIX = ".trace.xcrash";

    private k_2() {
    }

    /** appendSection: adds "key:" and its value as a section at the end of the tombstone. */
    public static boolean a(String logPath, String key, String value) {
        if (logPath == null || key == null || !new File(logPath).isFile()) {
            return false;
        }
        try (FileWriter writer = new FileWriter(logPath, true)) {
            writer.write(key + ":\n" + (value == null ? "" : value) + "\n\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** deleteTombstone */
    public static boolean a(File file) {
        return file != null && file.delete();
    }

    /** getJavaTombstones */
    public static File[] g() {
        return list(JAVA_SUFFIX);
    }

    /** getNativeTombstones */
    public static File[] h() {
        return list(NATIVE_SUFFIX);
    }

    /** getAnrTombstones */
    public static File[] f() {
        return list(ANR_SUFFIX);
    }

    static File[] list(String suffix) {
        String dir = o.c();
        File[] files = dir == null ? null : new File(dir).listFiles((d, name) -> name.startsWith("tombstone_") && name.endsWith(suffix));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (x, y) -> x.getName().compareTo(y.getName()));
        return files;
    }
}
