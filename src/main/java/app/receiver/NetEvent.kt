package app.receiver

import android.content.Context
import com.common.lib.kit.net.NetUtil

/**
 * The network type a connectivity change reports: -1 none, 0 mobile, 1 wifi (NetUtil's values).
 */
object NetEvent {

    @JvmStatic
    fun getNetworkType(context: Context): Int = NetUtil.getNetWorkState(context)
}
