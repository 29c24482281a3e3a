package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

/**
 * This function is file-private and suspending, so only coroutines within this file can call it.
 */
private suspend fun dynamicMyLikeListContinuation() =
    RepositoryProvider.getRepository().getMyLikeList()
