package app.ui

import com.torlaren.lettercircle.api.ApiService2
import com.torlaren.lettercircle.api.CircleServiceHolder

/**
 * Each call goes to CircleServiceHolder; this file keeps no service instance of its own.
 */
fun getRepository(): ApiService2 = CircleServiceHolder.getService()
