package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

/**
 * Suspends, so it runs inside the view model's request.
 */
suspend fun dynamicMyLikeListContinuation() =
    RepositoryProvider.getRepository().getMyLikeList()
