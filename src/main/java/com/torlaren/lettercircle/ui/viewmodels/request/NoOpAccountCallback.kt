/*
 * Account callback whose accept ignores its argument and does nothing.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.torlaren.lettercircle.model.LoginAccountBean

private object NoOpAccountCallback {
    fun accept(lc: LoginAccountBean) = Unit
}
