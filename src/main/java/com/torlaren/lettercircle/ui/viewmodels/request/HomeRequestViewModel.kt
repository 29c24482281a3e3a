/*
 * Builds home-list query parameters from a FiltrateBean and a page number, fetches the list from
 * the repository and publishes it through homeListLiveData. Contact details for a user reach
 * contactWayLiveData the same way: a repository call and a callback that sets the LiveData.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.requestBase
import com.torlaren.lettercircle.helper.requestRaw
import com.torlaren.lettercircle.model.ContactWayBean
import com.torlaren.lettercircle.model.FiltrateBean
import com.torlaren.lettercircle.model.HomeBean
import retrofit2.await

class HomeRequestViewModel : BaseViewModel() {
    val homeListLiveData = MutableLiveData<MutableList<HomeBean>>()
    val contactWayLiveData = MutableLiveData<ContactWayBean>()
    fun getHomeListData(
        type: String? = null,
        currentPage: Int,
        mfilterBean: FiltrateBean,
    ) {
        requestBase({
            // A city id of 0 or null both mean no city filter, so city is sent as null.
            val mcityId = if (mfilterBean.cityId == 0L || mfilterBean.cityId == null) {
                null
            } else {
                mfilterBean.cityId.toString()
            }
            // The age range is sent only when both ends are non-zero, e.g. 18 and 30 give "18-30".
            // A zero on either end drops the filter.
            val mAge = if (mfilterBean.startAge == 0 || mfilterBean.endAge == 0) {
                null
            } else {
                "${mfilterBean.startAge}-${mfilterBean.endAge}"
            }
            // An online value of 0 sends no sort parameter; any other value, e.g. 1, is sent as
            // "1".
            val mOnline = if (mfilterBean.online == 0) {
                null
            } else {
                mfilterBean.online.toString()
            }
            RepositoryProvider.getRepository()
                .getHomePageData(
                    name = type,
                    page = currentPage,
                    age = mAge,
                    sex = mfilterBean.sex,
                    city = mcityId,
                    sort = mOnline
                ).await()
        }, {
            homeListLiveData.value = it
        })
    }

    fun getConractWay(to_user_id: String?) {
        requestRaw({
            RepositoryProvider.getRepository().viewContactWay(to_user_id)
        }, {
            contactWayLiveData.value = it
        })
    }

    companion object {
        private const val TAG = "HomeRequestViewModel"
    }
}
