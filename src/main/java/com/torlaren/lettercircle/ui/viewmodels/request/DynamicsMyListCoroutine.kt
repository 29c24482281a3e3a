/*
 * Passes the page number to getMyMoments on the RepositoryProvider repository, returning its
 * result.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun dynamicsMyList(page: Int) =
    RepositoryProvider.getRepository().getMyMoments(page)
