/*
 * Calls the repository's unpraiseMoment with a moment id and returns its untyped response.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import app.ui.RepositoryProvider

suspend fun dynamicsPraiseCancel(momentId: String): BaseResponse<Any> =
    RepositoryProvider.getRepository().unpraiseMoment(momentId)
