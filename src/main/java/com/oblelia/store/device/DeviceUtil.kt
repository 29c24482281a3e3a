package com.oblelia.store.device

import android.content.Context
import android.os.Build
import com.torlaren.base.context.ContextProvider
import java.util.UUID

/**
 * What the request headers tell the server about this device: a user agent and an id made once per
 * install and kept in the app's preferences.
 */
object DeviceUtil {

    private const val FILE_NAME = "device"
    private const val KEY_UUID = "uuid"

    @JvmStatic
    fun getUserAgent(): String =
        System.getProperty("http.agent")
            ?: "Dalvik (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"

    @JvmStatic
    @Synchronized
    fun getUUID(): String {
        val sp = ContextProvider.get().application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sp.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString(KEY_UUID, it).apply()
        }
    }
}
