package com.torlaren.lettercircle.util.location

import android.content.Context
import com.torlaren.lettercircle.model.LocationMapBean

/**
 * A location provider: set up once with a context, then asked for one location at a time, and released.
 */
interface MapLocationInterface {
    fun init(context: Context)

    fun getLocation(success: (LocationMapBean) -> Unit, error: (String) -> Unit)

    fun release()
}
