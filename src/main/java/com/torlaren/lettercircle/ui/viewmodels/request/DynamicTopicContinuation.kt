/*
 * Loads the topic list from the repository with no arguments; the returned list may be null.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.TopicBean
import app.ui.RepositoryProvider

suspend fun dyanmicTopic(): BaseResponse<MutableList<TopicBean>?> = RepositoryProvider.getRepository().getTopics()
