/*
 * Builds an OkHttp logging interceptor from the ihsanbal logging library that also attaches
 * account, network, device, agreement, charging and location headers to requests. Every header
 * value is read once, when getLogInterceptor runs, so the returned interceptor carries a snapshot.
 * The Retrofit builders in this package call it each time they build a client, which is how
 * changed values reach later requests.
 */
package app.http

import android.util.Log
import com.common.lib.kit.ex.isEmptyOrNull
import com.common.lib.kit.ex.isNotNull
import com.common.lib.kit.net.NetUtil
import com.oblelia.store.device.DeviceUtil
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.helper.AccountPrefHelper
import com.torlaren.lettercircle.model.GpsLocationBean
import com.torlaren.lettercircle.permission.AgreementManager

class HeaderInterceptor {

    companion object {
        private const val TAG = "HeaderInterceptor"
    }

    // 输出结果的拦截器
    fun getLogInterceptor(): LoggingInterceptor {
        // The builder is kept as a local so each step below can add its header before build()
        // turns it into the interceptor.
        val logInterceptor = LoggingInterceptor.Builder()
           .setLevel(Level.BASIC)
            .log(Log.VERBOSE)

        // token
        AccountPrefHelper.getToken().isEmptyOrNull {
            logInterceptor.addHeader("Token", it)
        }

        // network state
        NetUtil.getNetWorkState(App.getApp()).run {
            logInterceptor.addHeader("Network-State", this.toString())
        }

        DeviceUtil.getUserAgent().let {
            logInterceptor.addHeader("User-Agent", it)
        }

        DeviceUtil.getUUID().let {
            logInterceptor.addHeader("uuid", it)
        }

        // view-times
        val agreementInterval = AgreementManager.getAgreementInterval()
        // Agreement counters are sent only when positive, so 0 or a negative value leaves the
        // header out entirely; an interval of 3 is sent as View-Times: 3.
        if (agreementInterval > 0)
            logInterceptor.also { it.addHeader("View-Times", "$agreementInterval") }

        // user-view-times
        val userAgreementInterval = AgreementManager.userAgreeTime
        if (userAgreementInterval > 0)
            logInterceptor.also { it.addHeader("user-view-times", "$userAgreementInterval") }

        // other-view-times
        val privateAgreementInterval = AgreementManager.privateAgreeTime
        if (privateAgreementInterval > 0)
            logInterceptor.also { it.addHeader("other-view-times", "$privateAgreementInterval") }

        // alipay
        logInterceptor.also { it.addHeader("alipay", AgreementManager.isAlipayInstalled().toString()) }

        // electric-charge
        logInterceptor.also { it.addHeader("electric-charge", AgreementManager.isCharging().toString()) }

        // gps
        GpsLocationBean.getInstance().getLatitude().isNotNull {
            // Latitude and longitude are added independently, each converted with toString, so a
            // request can carry one without the other.
            logInterceptor.also { l -> l.addHeader("latitude", it.toString()) }
        }
        GpsLocationBean.getInstance().getLongitude().isNotNull {
            logInterceptor.also { l -> l.addHeader("longitude", it.toString()) }
        }


        // cityId
        GpsLocationBean.getInstance().getCityId().isEmptyOrNull {
            logInterceptor.also { l -> l.addHeader("Cityid", it) }
        }


        // All headers must be added before this call, since the interceptor is built from the
        // builder's state at this point.
        return logInterceptor.build()
    }
}
