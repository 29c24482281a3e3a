/*
 * Returns the ad banner list from the shared repository as Any.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

private suspend fun getBannerListCoroutine(): Any
{
    return RepositoryProvider.repository.getAdBanners()
}
