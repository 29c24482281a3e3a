/*
 * Fetches one page of praise items from the repository, forwarding the page number as given.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.PraiseItemBean
import app.ui.RepositoryProvider

suspend fun praiseList(page: Int): BaseResponse<MutableList<PraiseItemBean>?> =
    RepositoryProvider.getRepository().getPraiseList(page)
