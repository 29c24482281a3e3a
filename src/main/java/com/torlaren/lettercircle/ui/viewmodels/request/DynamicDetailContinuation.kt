/*
 * Fetches a single moment's detail from the repository; the response's data may be null.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.DynamicsBean
import app.ui.RepositoryProvider

suspend fun dynamicDetail(momentId: String): BaseResponse<DynamicsBean?> =
    RepositoryProvider.getRepository().getMomentDetail(momentId)
