/*
 * Passes the id to praiseMoment on the RepositoryProvider repository and returns its result.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun dynamicsPraise(id: String) =
    RepositoryProvider.getRepository().praiseMoment(id)
