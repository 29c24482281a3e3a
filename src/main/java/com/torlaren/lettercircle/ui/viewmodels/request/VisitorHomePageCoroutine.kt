package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import kotlinx.coroutines.CoroutineScope

/**
 * userId must be non-null here, unlike the nullable one in visitorDynamicsCoroutine.
 */
suspend fun CoroutineScope.visitorHomePageCoroutine(userId: String) =
    RepositoryProvider.getRepository().getVisitorDetail(userId)
