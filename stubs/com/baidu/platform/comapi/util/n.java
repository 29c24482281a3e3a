// Stand-in for the map SDK's message handler base (minified com.baidu.platform.comapi.util.n): a Handler that hands
// each message to a(Message).
package com.baidu.platform.comapi.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class n extends Handler {
    public n(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        a(msg);
    }

    public abstract void a(Message msg);
}
