/*
 * Logs in with WeChat unionid, openid and access token through the repository. When isOkAction
 * runs its block, the account value it passes is stored through LoginAccountDataManager.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.base.ui.model.isOkAction
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager

//微信登录
suspend fun loginByWxRequest(
    unionid: String,
    openid: String, accessToken: String): BaseResponse<LoginAccountBean> {
    val response = RepositoryProvider.getRepository().loginByWeChat(unionid, openid, accessToken)
    response.isOkAction {
        LoginAccountDataManager.saveLoginAccount(it)
    }
    // The same response object goes back to the caller whether or not the save step ran.
    return response
}
