package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import kotlinx.coroutines.CoroutineScope

/**
 * A null userId is passed on as null, so the request leaves h_user_id out.
 */
suspend fun CoroutineScope.visitorHomePageCoroutine(userId: String?) =
    RepositoryProvider.getRepository().getVisitorDetail(userId)
