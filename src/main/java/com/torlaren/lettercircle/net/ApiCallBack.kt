package com.torlaren.lettercircle.net

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.api.ResultCallback

/**
 * The older screens' callback of ApiManager's requests: ApiRequester's ResultCallback under the names they override
 * (success for flag 100, special for any other flag, error for a request that got no answer), and network changes.
 */
interface ApiCallBack : ResultCallback {
    fun success(code: Int, data: BaseResponse<Any>?)

    fun special(code: Int, data: BaseResponse<Any>?)

    fun error(code: Int, error: String?)

    fun onNetChange(netMobile: Int) {}

    override fun onSuccess(what: Int, result: BaseResponse<Any>?) = success(what, result)

    override fun onFailure(what: Int, result: BaseResponse<Any>?) = special(what, result)

    override fun onMessage(what: Int, messge: String?) = error(what, messge)
}
