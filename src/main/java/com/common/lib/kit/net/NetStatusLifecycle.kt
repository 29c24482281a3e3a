package com.common.lib.kit.net

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Network status observing of a screen: each time the screen comes to the front without a connection,
 * the user is told so.
 */
object NetStatusLifecycle : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        val context = owner as? Context ?: return
        if (NetUtil.getNetWorkState(context) == NetUtil.NETWORK_NONE) {
            Toast.makeText(context, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show()
        }
    }
}
