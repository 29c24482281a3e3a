/*
 * Stores an account from a successful password login via LoginAccountDataManager; nothing is
 * returned.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager

suspend fun loginByPasswordSuccessCoroutine(accountBean: LoginAccountBean) {
    LoginAccountDataManager.saveLoginAccount(accountBean)
}
