/*
 * Passes the id to blockMoment on the RepositoryProvider repository, returning its result.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun dynamicShield(id: String) =
    RepositoryProvider.getRepository().blockMoment(id)
