/*
 * Resets need_set_password to 0 on the given account and ignores null; its type matches the config
 * parameter of updateLoginAccount.
 */
package com.torlaren.lettercircle.permission

import com.torlaren.lettercircle.model.LoginAccountBean

object ClearPasswordFlagConsumer : (LoginAccountBean?) -> Unit {
    override fun invoke(accountBean: LoginAccountBean?) {
        if (accountBean != null) {
            accountBean.need_set_password = 0
        }
    }
}
