// Stand-in for the IM SDK's full-link log (RongCloud io.rong.common.fwlog.FwLog), which on a device uploads its
// records to the IM cloud. Here each record goes to the device log under its tag: the '|'-separated keys paired
// with the values, as one JSON object, at the record's level and with its type.
package io.rong.common.fwlog;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class FwLog {
    private FwLog() {
    }

    public static void write(int level, int type, String tag, String keys, Object... values) {
        JSONObject record = new JSONObject();
        String[] names = keys == null ? new String[0] : keys.split("\\|");
        try {
            record.put("level", level).put("type", type);
            for (int i = 0; i < names.length; i++) {
                record.put(names[i], values != null && i < values.length ? String.valueOf(values[i]) : JSONObject.NULL);
            }
        } catch (JSONException e) {
            Log.w(tag, "FwLog record not written: " + e.getMessage());
            return;
        }
        Log.println(level <= 1 ? Log.ERROR : Log.INFO, tag, record.toString());
    }
}
