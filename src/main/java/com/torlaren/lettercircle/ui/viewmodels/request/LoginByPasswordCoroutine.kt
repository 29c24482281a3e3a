/*
 * Performs a password login through the repository from RepositoryProvider, passes the response to
 * isOkAction with loginByPasswordSuccessCoroutine as the follow-up, then returns that same
 * response object.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.base.ui.model.isOkAction
import com.torlaren.lettercircle.model.LoginAccountBean

/**
 * 密码登录
 */
suspend fun loginByPasswordCoroutine(account:String,password:String) : BaseResponse<LoginAccountBean> {
    val responseBean = RepositoryProvider.getRepository().loginByPassword(account, password)
    responseBean.isOkAction { loginByPasswordSuccessCoroutine(it) }
    return  responseBean
}
