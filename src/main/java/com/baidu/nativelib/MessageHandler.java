package com.baidu.nativelib;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the Looper of the thread that creates it, because the no-argument Handler constructor
 * binds there. Every message is forwarded to the controller on that thread.
 */
class MessageHandler extends Handler {
    MessageHandler(MessageController controller) {
        target = controller;
    }

    @Override
    public void handleMessage(final Message msg) {
        // hands every message over to the owning controller
        target.processMessage(msg);
    }

    final MessageController target;
}
