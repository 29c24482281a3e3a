/*
 * Suspends on checkCanPost of the repository from RepositoryProvider and returns its result.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun dynamicPublishCheck() =
    RepositoryProvider.getRepository().checkCanPost()
