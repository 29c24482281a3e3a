/*
 * Picks the connection type from the active network's capabilities, checking Wi-Fi before
 * cellular. A missing connectivity service or a null active network reports NETWORK_NONE.
 */
package com.common.lib.kit.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The current connection: NETWORK_NONE (-1), NETWORK_MOBILE (0) or NETWORK_WIFI (1).
 */
object NetUtil {

    const val NETWORK_NONE = -1
    const val NETWORK_MOBILE = 0
    const val NETWORK_WIFI = 1

    @JvmStatic
    fun getNetWorkState(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_NONE
        // With no active network, activeNetwork is null, the capabilities come back null, and the
        // result is NETWORK_NONE.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NETWORK_NONE
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
            // A network with internet access but neither transport, such as Ethernet, is counted
            // as mobile.
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NETWORK_MOBILE
            else -> NETWORK_NONE
        }
    }
}
