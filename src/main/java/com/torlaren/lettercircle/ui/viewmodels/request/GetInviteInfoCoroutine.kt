/*
 * Returns invite info from the shared repository as Any; unlike its sibling request functions, it
 * is public.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun getInviteInfoCoroutine(): Any
{
    return RepositoryProvider.repository.getInviteInfo()
}
