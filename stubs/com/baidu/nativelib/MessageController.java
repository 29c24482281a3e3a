// Stand-in for the map SDK's native library loader messages (MessageController): the part that takes each message of
// its handler.
package com.baidu.nativelib;

import android.os.Message;

interface MessageController {
    void processMessage(Message msg);
}
