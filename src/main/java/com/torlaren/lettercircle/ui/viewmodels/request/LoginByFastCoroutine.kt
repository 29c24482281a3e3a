/*
 * Logs in with a one-click token, hands the result to LoginAccountDataManager for saving, and
 * returns the repository's response object.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.base.ui.model.isOkAction
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loginByFastCoroutine(token: String?): BaseResponse<LoginAccountBean> {
    val rep = RepositoryProvider.getRepository()
    val accountBean = rep.loginByOneClick(token)
    // Saving is left to isOkAction, which decides whether the block runs.
    accountBean.isOkAction {
        LoginAccountDataManager.saveLoginAccount(it)
    }
    return accountBean

}
