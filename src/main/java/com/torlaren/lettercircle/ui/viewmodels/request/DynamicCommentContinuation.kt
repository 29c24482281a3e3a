/*
 * Sends a comment on a moment to the repository, passing null as commentMoment's middle argument.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import app.ui.RepositoryProvider

suspend fun dynamicComment(momentId: String, content: String): BaseResponse<Int?> =
    RepositoryProvider.getRepository().commentMoment(momentId, null, content)
