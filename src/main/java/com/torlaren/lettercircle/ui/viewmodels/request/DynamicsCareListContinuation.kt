/*
 * Loads one page from the repository's getFollowedMoments, passing the page number unchanged and
 * returning its nullable list.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.DynamicsBean
import app.ui.RepositoryProvider

suspend fun getDynamicsCareList(page: Int): BaseResponse<MutableList<DynamicsBean>?> =
    RepositoryProvider.getRepository().getFollowedMoments(page)
