package com.torlaren.lettercircle.net

import com.torlaren.lettercircle.api.ApiRequester

/**
 * The older screens' name for ApiRequester: getInstance(), bind(lifecycle, callback) and its request methods.
 */
typealias ApiManager = ApiRequester
