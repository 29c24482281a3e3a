/*
 * Fetches one page of visitor users, passing page and pageSize straight to the repository.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.visitorHomeCoroutine(page: Int, pageSize: Int) =
    RepositoryProvider.getRepository().getVisitorUsers(page, pageSize)
