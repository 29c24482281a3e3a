/*
 * Hands out SpendServiceProvider's spend service, asked for again on each read.
 */
package com.torlaren.lettercircle.api

import app.http.SpendServiceProvider

object CircleServiceHolder {
    val service: ApiService2
        get() = SpendServiceProvider.getSpendService()
}
