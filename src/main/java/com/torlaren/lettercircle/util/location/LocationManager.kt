/*
 * Routes location requests through one lazily chosen MapLocationInterface implementation and
 * publishes fixes to a cached GpsLocationBean and a shared LiveData. The first getLocation call
 * reads a mode saved in preferences under the class's simple name, picks the implementation and
 * initializes it with the application context. Later calls reuse that implementation. Before the
 * first getLocation, release and init have no implementation to forward to, so they do nothing.
 */
package com.torlaren.lettercircle.util.location

import android.content.Context
import app.common.util.PreferenceUtils
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.model.GpsLocationBean
import com.torlaren.lettercircle.model.LocationMapBean
import com.torlaren.lettercircle.ui.viewmodels.global.CommonGlobalViewModel
import com.torlaren.lettercircle.util.location.baidu.BaiduLocationManagerImpl

object LocationManager : MapLocationInterface {

    const val STATE_IDLE = 0
    const val STATE_READY = 1
    const val STATE_ACTIVE = 2

    private var locationImpl: MapLocationInterface? = null
    private var isInitialized = false
    private var TAG = LocationManager::class.java.simpleName

    override fun release() {
        locationImpl?.release()
    }

    private fun ensureInitialized() {
        if (!isInitialized) {
            // The flag is never reset, so a mode written by saveMode after this point is not
            // applied while this object lives.
            isInitialized = true
            val state = loadMode()
            locationImpl = when (state) {
                STATE_READY -> BaiduLocationManagerImpl.instance
                else -> BaiduLocationManagerImpl.instance
            }
            init(App.getApp())
        }
    }

    override fun init(context: Context) {
        locationImpl?.init(context)
    }

    override fun getLocation(success: (LocationMapBean) -> Unit, error: (String) -> Unit) {
        ensureInitialized()
        locationImpl?.getLocation(success, error)
    }

    fun publishLocation(location: LocationMapBean) {
        val lat = location.latitude
        val lon = location.longitude
        // A coordinate of exactly 0.0 counts as no fix: for example (0.0, 116.4) clears the cache,
        // and nothing is posted.
        if (lat == 0.0 || lon == 0.0) {
            GpsLocationBean.cleanCache()
        } else {
            val gpsLocation = GpsLocationBean.getInstance()
            gpsLocation.longitude = lon
            gpsLocation.latitude = lat
            GpsLocationBean.writeToCache(gpsLocation)
            // postValue accepts calls from any thread, so this works from a location callback
            // thread.
            CommonGlobalViewModel.locationLiveData.postValue(location)
        }
    }

    /**
     * The stored preference must be an Int, or this cast throws.
     */
    private fun loadMode(): Int =
        PreferenceUtils.getPreference(App.getApp(), TAG, STATE_IDLE) as Int

    fun saveMode(state: Int) {
        PreferenceUtils.putPreference(App.getApp(), TAG, state)
    }
}
