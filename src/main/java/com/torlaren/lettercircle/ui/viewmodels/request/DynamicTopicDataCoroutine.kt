/*
 * Passes the id to getTopicData on the RepositoryProvider repository and returns its result.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun dynamicTopicData(id: String) =
    RepositoryProvider.getRepository().getTopicData(id)
