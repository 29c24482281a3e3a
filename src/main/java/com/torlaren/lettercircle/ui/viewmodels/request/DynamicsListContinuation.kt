package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.DynamicsBean

/**
 * A cursor is sent whenever at least one item is loaded: with an empty list, null
 * is sent.
 */
suspend fun getDynamicsList(page: Int, list: MutableList<DynamicsBean>, becf: String?, keyword: String?,uid:String?): BaseResponse<MutableList<DynamicsBean>?> {
    // past the first page, continue from the time of the last loaded item
    return if (list.size > 0 && page != 1) {
        // Reads only the last element's time and never modifies the list.
        RepositoryProvider.getRepository().getAllMoments(page, becf,keyword, list[list.size - 1].time,uid)
    } else {
        // Page 1 always starts with a null time, even when the list already holds items.
        RepositoryProvider.getRepository().getAllMoments(page,becf,keyword, null ,uid)
    }
}
