/*
 * Publishes a moment by forwarding its text, image strings and an optional topic to the
 * repository.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import app.ui.RepositoryProvider

suspend fun dynamicsPublish(content: String, images: List<String>, topic: String?): BaseResponse<Any> =
    RepositoryProvider.getRepository().publishMoment(content, images, topic)
