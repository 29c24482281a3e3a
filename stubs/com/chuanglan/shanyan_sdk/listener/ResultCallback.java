// Stand-in for the one-key login SDK (ShanYan): the code and text result of each of its calls.
package com.chuanglan.shanyan_sdk.listener;

public interface ResultCallback {
    void onResult(int code, String result);
}
