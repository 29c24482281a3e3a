/*
 * Sends a new password through the repository and returns its result unchanged.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.setPasswordCoroutine(password: String) =
    RepositoryProvider.getRepository().setPassword(password)
