/*
 * Returns the app config from the shared repository as Any.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

private suspend fun getConfigCoroutine(): Any
{
    return RepositoryProvider.repository.getAppConfig()
}
