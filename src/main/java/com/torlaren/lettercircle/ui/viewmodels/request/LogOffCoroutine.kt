/*
 * Calls deleteAccount on the shared repository and returns its result as Any.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

private suspend fun logOffCoroutine(): Any
{
    return RepositoryProvider.repository.deleteAccount()
}
