/*
 * On a connectivity change, computes the network type once and passes it to each observer in the
 * shared receivers list, in list order.
 */
package com.torlaren.libs.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.receiver.NetEvent

class NetBroadcastReceiver: BroadcastReceiver() {

    companion object {
        /**
         * 观察者列表
         */
        var receivers = ArrayList<NetEvevt>()
    }

    /**
     * 网络状态改变事件
     */
    interface NetEvevt {
        fun onNetChange(type:Int)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            // 当网络改变时发送通知
            NetEvent.getNetworkType(context).run {
                if (receivers.size > 0) {
                    for (receiver in receivers) {
                        receiver.onNetChange(this)
                    }
                }
            }
        }
    }

}
