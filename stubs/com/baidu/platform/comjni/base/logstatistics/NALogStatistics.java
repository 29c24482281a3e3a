// Stand-in for the map SDK's native log statistics (NALogStatistics): no statistics service here, so each record is
// written to the device log.
package com.baidu.platform.comjni.base.logstatistics;

import android.util.Log;

public class NALogStatistics {
    public boolean addLog(int type, int code, String info, String tag, String message) {
        Log.i("NALogStatistics", type + "|" + code + "|" + info + "|" + tag + "|" + message);
        return true;
    }
}
