/*
 * Declares success, failure and message callbacks, each taking an int what plus a nullable
 * response or text.
 */
package com.torlaren.lettercircle.api

import com.common.lib.base.ui.model.BaseResponse

abstract interface ResultCallback {
    abstract fun onSuccess(what: Int, result: BaseResponse<Any>?)

    abstract fun onFailure(what: Int, result: BaseResponse<Any>?)

    abstract fun onMessage(what: Int, messge: String?)
}
