/*
 * Performs an SMS-code login through the repository from RepositoryProvider and, through
 * isOkAction, stores the returned account bean with LoginAccountDataManager before handing back
 * the response.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.base.ui.model.isOkAction
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager

/**
 * 使用验证码登录
 */
suspend fun loginBySmsCodeCoroutine(phone:String,code:String):BaseResponse<LoginAccountBean> {
    val responseBean = RepositoryProvider.getRepository().loginByCode(phone, code)
    responseBean.isOkAction { loginAccountBean ->
        //登录成功写入账号信息
        LoginAccountDataManager.saveLoginAccount(loginAccountBean)
    }
    // The same response object goes back to the caller for its own checks.
    return responseBean
}
