/*
 * Records, as epoch-millisecond timestamps in preferences, when the privacy policy and the user
 * agreement were accepted, and derives the gap between them; it also holds two device checks. The
 * two *AgreeNow setters and clearAgreementTimes write the keys that getAgreementInterval reads.
 * privateAgreeTime and userAgreeTime use separate keys that neither of those touches.
 */
package com.torlaren.lettercircle.permission

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import app.common.util.PreferenceUtils
import com.torlaren.lettercircle.App

object AgreementManager {

    fun setPrivateAgreeNow() {
        val now = System.currentTimeMillis()
        PreferenceUtils.putPreference(App.getApp(), _PRIVATE_, now)
    }

    fun setUserAgreeNow() {
        val now = System.currentTimeMillis()
        PreferenceUtils.putPreference(App.getApp(), _ARGEEMENT, now)
    }

    fun clearAgreementTimes(){
        PreferenceUtils.putPreference(App.getApp(), _PRIVATE_, 0L)
        PreferenceUtils.putPreference(App.getApp(), _ARGEEMENT, 0L)
    }

    /**
     * Returns the gap in whole seconds only when both times are set and under two minutes apart,
     * else 0; for example 1,000,000 and 1,045,500 ms give 45, while a 130,000 ms gap gives 0.
     */
    fun getAgreementInterval(): Long {
        val private = PreferenceUtils.getPreference(App.getApp(), _PRIVATE_, 0L) as Long
        val user = PreferenceUtils.getPreference(App.getApp(), _ARGEEMENT, 0L) as Long

        if (!isWithinWindow(private, user)) {
            return 0
        }


        return (Math.abs(private - user)) / 1000
    }



    /**
     * A stored 0 means unset, as written by clearAgreementTimes and used as the read default.
     */
    private fun isWithinWindow(privateTime: Long, userTime: Long): Boolean {
        if (privateTime == 0L) {
            return false
        }
        if (userTime == 0L) {
            return false
        }
        return Math.abs(userTime - privateTime) < 2 * 60 * 1000
    }


    /**
     * 判断是否充电状态
     */
    fun isCharging(): Boolean {
        //从系统电池服务中获取电池信息
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED) //注册电池信息广播
        // Passing a null receiver returns the sticky battery broadcast without registering
        // anything; if there is none, the device is treated as charging.
        val batteryStatus = App.getApp().registerReceiver(null, ifilter)
        return if (batteryStatus == null) {
            true
        } else {
            // A missing extra gives -1, which counts as charging, as any nonzero plug type does.
            val chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            chargePlug != 0
        }
    }


    /**
     * 判断支付宝是否已安装
     */
    fun isAlipayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Reports installed when any activity resolves the view intent for this URI.
        val componentName = intent.resolveActivity(App.getApp().packageManager)
        return componentName != null
    }


    var privateAgreeTime: Long
        set(value) {
            PreferenceUtils.putPreference(App.getApp(), AGREE_PRIVATE_TIME, value)
        }
        get() {
            return PreferenceUtils.getPreference(App.getApp(), AGREE_PRIVATE_TIME, 0L) as Long
        }
    var userAgreeTime: Long
        set(value) {
            PreferenceUtils.putPreference(App.getApp(), AGREE_USER_TIME, value)
        }
        get() {
            return PreferenceUtils.getPreference(App.getApp(), AGREE_USER_TIME, 0L) as Long
        }

}

const val _PRIVATE_ = "private"
const val _ARGEEMENT = "argeement"
const val AGREE_PRIVATE_TIME = "AGREE_PRIVATE_TIME"
const val AGREE_USER_TIME = "AGREE_USER_TIME"
