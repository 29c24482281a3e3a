/*
 * Passes the phone, which may be null, unchanged to the repository's sendCheckCode.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun sendCheckCodeRequest(phone: String?) = RepositoryProvider.getRepository().sendCheckCode(phone)
