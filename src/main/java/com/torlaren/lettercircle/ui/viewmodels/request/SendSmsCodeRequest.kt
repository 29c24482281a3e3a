package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

//发送验证码
suspend fun sendSmsCodeRequest(phone: String, type: String, code: String?) = RepositoryProvider.getRepository().sendCodeWithCheck(phone, type, code)
