/*
 * Converts timestamp text of the form yyyy-MM-dd'T'HH:mm:ss.SSS followed by a numeric zone offset
 * such as +0800 into epoch milliseconds, returned as a decimal string.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public static final String parseTimeMillis(String iso8601Time) {
        try {
            Date date = dateFormat.parse(iso8601Time.trim());
            return String.valueOf(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(System.currentTimeMillis());
    }

}
