/*
 * Fetches visitor moments by page; a null userId becomes an empty string.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.visitorDynamicsCoroutine(userId: String?, page: Int) =
    RepositoryProvider.getRepository().getVisitorMoments(userId ?: "", page)
