/*
 * onResponse hands only the response's flagString to the wrapped function, ignoring the account
 * payload.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.LoginAccountBean

private class FlagStringCallback(
    private val callback: (String) -> Unit,
) {
    fun onResponse(value: BaseResponse<LoginAccountBean>) {
        callback(value.flagString)
    }
}
