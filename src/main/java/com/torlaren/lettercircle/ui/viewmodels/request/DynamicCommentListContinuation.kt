/*
 * Loads one page of a moment's comments from the repository, forwarding page and a possibly null
 * momentId unchanged.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.EvaluateBean
import app.ui.RepositoryProvider

suspend fun dynamicCommentList(page: Int, momentId:String?): BaseResponse<MutableList<EvaluateBean>?> =
    RepositoryProvider.getRepository().getCommentList(page, momentId)
