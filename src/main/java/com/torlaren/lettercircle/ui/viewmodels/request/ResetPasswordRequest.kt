/*
 * Forwards phone, verification code and new password to the repository's resetPassword, returning
 * its result.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun resetPasswordRequest(
    phone: String,
    verificationCode: String,
    newPassword: String) = RepositoryProvider.getRepository().resetPassword(phone, verificationCode, newPassword)
