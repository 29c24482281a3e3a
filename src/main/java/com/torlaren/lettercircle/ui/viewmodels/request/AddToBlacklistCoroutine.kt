/*
 * Asks the shared repository to add the given user id to the blacklist and returns its result as
 * Any.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

private suspend fun addToBlacklistCoroutine(targetId: String): Any
{
    return RepositoryProvider.repository.addBlackUser(targetId)
}
