/*
 * Wraps a single LocationClient behind MapLocationInterface for one-shot location requests,
 * reached through the lazily created instance. init builds the client once from the application
 * context. getLocation installs a fresh listener with the default option, then calls i() or j()
 * depending on f(). The listener turns a result whose code is in VALID_CODES into a
 * LocationMapBean for the success callback, reports any other outcome as an error, and calls
 * release after every result.
 */
package com.torlaren.lettercircle.util.location.baidu

import android.content.Context
import android.util.Log
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.torlaren.lettercircle.model.LocationMapBean
import com.torlaren.lettercircle.model.SearchMapBean
import com.torlaren.lettercircle.util.location.MapLocationInterface

class BaiduLocationManagerImpl private constructor() : MapLocationInterface {

    private var locationClient: LocationClient? = null
    private var locationListener: BDAbstractLocationListener? = null

    override fun release() {
        locationClient?.b(locationListener)
        locationClient?.k()
    }

    private fun buildDefaultOption(): LocationClientOption = LocationClientOption().apply {
        f(true)
        i(false)
        h(true)
        m(true)
    }

    /**
     * Each call detaches the previous listener before storing its own. If the
     * client was never built, the listener is never attached and neither callback runs.
     */
    private fun requestLocation(
        onSuccess: (LocationMapBean) -> Unit,
        onError: (String) -> Unit
    ) {
        locationListener?.let { locationClient?.b(it) }
        locationListener = object : BDAbstractLocationListener() {
            override fun a(location: BDLocation?) {
                Log.e(TAG, "onLocationChanged->${location?.K()}->${location?.E()}")
                Log.e(TAG, "city->${location?.h()}")
                if (location == null) {
                    onError("定位失败")
                } else if (VALID_CODES.contains(location.F())) {
                    // 定位成功
                    onSuccess(mapBean(location))
                } else {
                    // 定位失败
                    onError("定位失败")
                }
                // Runs after either callback, so a listener handles one result and each later
                // request must go through getLocation again.
                release()
            }
        }
        locationClient?.let {
            it.a(buildDefaultOption())
            it.a(locationListener)
        }
    }

    override fun init(context: Context) {
        Log.e(TAG, "BaiduLocationManagerImpl")
        // Repeated init calls keep the first client.
        if (locationClient != null) {
            return
        }
        LocationClient.c(true)
        // If construction throws, the client stays null, and every later getLocation call returns
        // without invoking either callback.
        locationClient = try {
            LocationClient(context.applicationContext)
        } catch (e: Exception) {
            null
        }
    }

    override fun getLocation(
        success: (LocationMapBean) -> Unit,
        error: (String) -> Unit
    ) {
        requestLocation(success, error)
        locationClient?.run {
            if (f()) i() else j()
        }
    }

    /**
     * Each S() entry becomes a SearchMapBean tagged with this location's h() value, or "" when
     * that is null. A null S() gives a null list, and map returns an ArrayList, so the cast holds.
     */
    fun mapBean(bean: BDLocation): LocationMapBean = LocationMapBean(
        bean.h(),
        bean.E(),
        bean.K(),
        bean.c(),
        bean.S()?.map {
            SearchMapBean(
                it.a(),
                it.c(),
                bean.h() ?: ""
            )
        } as MutableList<SearchMapBean>?
    )

    companion object {
        // Synchronized lazy creation means concurrent first accesses still share one instance, the
        // one LocationManager uses.
        val instance: BaiduLocationManagerImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BaiduLocationManagerImpl()
        }
        private val TAG = BaiduLocationManagerImpl::class.java.simpleName
        private const val LOCATION_OK_GPS = 61
        private const val LOCATION_OK_NETWORK = 161
        private const val LOCATION_OK_OFFLINE = 66
        // Only these status codes count as success. Any other code from F() goes to onError.
        private val VALID_CODES = listOf(
            LOCATION_OK_GPS,
            LOCATION_OK_NETWORK,
            LOCATION_OK_OFFLINE
        )
    }
}
