/*
 * Loads the person detail for the given userId from the shared repository and returns it as Any.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

private suspend fun checkCanViewCoroutine(userId: String): Any
{
    return RepositoryProvider.repository.getPersonDetail(userId)
}
