// Stand-in for the crash capture library (xCrash as repackaged by RongCloud, minified): TombstoneParser. A
// tombstone holds header lines "Key: 'value'" and, each after a blank line, sections "name:" whose text runs up to
// the blank line before the next section (blank lines inside a section, as between threads, stay).
package cn.rongcloud.xcrash;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class l_2 {
    private static final Pattern HEADER = Pattern.compile("^([A-Za-z][A-Za-z0-9 _-]*): '(.*)'$");
    private static final Pattern SECTION = Pattern.compile("^([A-Za-z][A-Za-z0-9 _-]*):$");

    private l_2() {
    }

    /** parse(File) */
    public static Map<String, String> a(File file) throws IOException {
        return a(file.getPath(), null);
    }

    /** parse(logPath, emergency): the file's entries, then those of the emergency text. */
    public static Map<String, String> a(String logPath, String emergency) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (logPath != null) {
            parse(new String(Files.readAllBytes(new File(logPath).toPath()), StandardCharsets.UTF_8), map);
        }
        if (emergency != null) {
            parse(emergency, map);
        }
        return map;
    }

    private static void parse(String text, Map<String, String> map) {
        String section = null;
        StringBuilder body = new StringBuilder();
        boolean afterBlank = true;
        for (String line : text.split("\n", -1)) {
            Matcher header = HEADER.matcher(line);
            Matcher start = SECTION.matcher(line);
            if (section == null && header.matches()) {
                map.put(header.group(1), header.group(2));
            } else if (afterBlank && start.matches()) {
                put(map, section, body);
                section = start.group(1);
                body.setLength(0);
            } else if (section != null) {
                body.append(line).append('\n');
            }
            afterBlank = line.isEmpty();
        }
        put(map, section, body);
    }

    private static void put(Map<String, String> map, String section, StringBuilder body) {
        if (section != null) {
            int end = body.length();
            while (end > 0 && body.charAt(end - 1) == '\n') {
                end--;
            }
            map.put(section, body.substring(0, end));
        }
    }
}
