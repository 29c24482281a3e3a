/*
 * Passes the id to deleteMoment on the RepositoryProvider repository and returns its result.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun dynamicsDelete(id: String) =
    RepositoryProvider.getRepository().deleteMoment(id)
