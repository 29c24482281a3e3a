// Stand-in for the one-key login SDK (ShanYan): the callback of one of its calls (code and text result).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener extends ResultCallback {
}
