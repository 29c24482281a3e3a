/*
 * Wraps an account-receiving function; forward passes each LoginAccountBean straight to it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.torlaren.lettercircle.model.LoginAccountBean

private class AccountForwardCallback(
    private val callback: (LoginAccountBean) -> Unit,
) {
    fun forward(value: LoginAccountBean) {
        callback(value)
    }
}
