/*
 * Returns the repository's phone check result for the given number, unchanged.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkPhoneCoroutine(phone: String) =
    RepositoryProvider.getRepository().checkPhone(phone)
