/*
 * Wraps repository calls for friend statistics, ad banners, blacklisting, user shielding,
 * following and payment, each started through launchRequest, launchListRequest or
 * launchRawRequest, whose second lambda receives the call's result. Each result is written into
 * its own MutableLiveData for this screen's observers. Blacklist, shield and follow changes are
 * also posted to the shared PersonGlobalBus or FilterGlobalBus, so screens holding other
 * ViewModels can react to the same change.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.launchListRequest
import com.torlaren.lettercircle.helper.launchRawRequest
import com.torlaren.lettercircle.helper.launchRequest
import com.torlaren.lettercircle.model.BannerBean
import com.torlaren.lettercircle.model.BlackBean
import com.torlaren.lettercircle.model.FriendApplyNumberBean
import com.torlaren.lettercircle.model.PayBean
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.lettercircle.model.ShieldBean
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.global.PersonGlobalBus

class CommonRequestViewModel : BaseViewModel() {

    /**
     * Each public LiveData delegates to a private Lazy, so the MutableLiveData is only built when
     * an observer or a callback first touches it.
     */
    private val friendNumberLiveDataLazy = lazy { MutableLiveData<FriendApplyNumberBean>() }
    val friendNumberLiveData by friendNumberLiveDataLazy

    private val bannerLiveDataLazy = lazy { MutableLiveData<List<BannerBean>>() }
    val bannerLiveData by bannerLiveDataLazy

    private val blackLazy = lazy { MutableLiveData<String>() }
    val black by blackLazy

    private val blackCancelLazy = lazy { MutableLiveData<String>() }
    val blackCancel by blackCancelLazy

    private val shieldLazy = lazy { MutableLiveData<String>() }
    val shield by shieldLazy

    private val removeShieldLazy = lazy { MutableLiveData<String>() }
    val removeShield by removeShieldLazy

    private val shieldUserListLazy = lazy { MutableLiveData<List<ShieldBean>>() }
    val shieldUserList by shieldUserListLazy

    private val rechargeLazy = lazy { MutableLiveData<PayBean>() }
    val recharge by rechargeLazy

    private val getPayTypeLazy = lazy { MutableLiveData<PayTypeBean>() }
    val getPayType by getPayTypeLazy

    //好友数据统计
    fun friendDataStatistics() {
        launchRequest({ RepositoryProvider.repository.getFriendStatistics() }, {
            // Assigning value is setValue, which LiveData only accepts on the main thread and
            // which notifies active observers at once.
            friendNumberLiveData.value = it
        })
    }

    //请求bannner
    fun getBannerList(){
        launchRequest({ RepositoryProvider.repository.getAdBanners() }, {
            bannerLiveData.value = it
        })
    }

    //添加黑名单
    fun addBlack(userId: String) {
        launchRequest({ RepositoryProvider.repository.addBlackUser(userId) }, {
            // postValue hands the update to the main thread later, so observers of black, set
            // right after with setValue, are notified before the global bus observers.
            PersonGlobalBus.blackLiveData.postValue(BlackBean(userId,true))
            black.value = userId
        })
    }

    //移除黑名单
    fun removeBlack(userId: String) {
        launchRequest({ RepositoryProvider.repository.removeBlackUser(userId) }, {
            PersonGlobalBus.blackLiveData.postValue(BlackBean(userId,false))
            blackCancel.value = userId
        })
    }

    //屏蔽
    fun shield(targetId: String?) {
        // targetId may be null and is passed unchanged to the repository, the bus and shield.
        launchRequest({ RepositoryProvider.repository.blockUser(targetId) }, {
            PersonGlobalBus.personShieldLiveData.postValue(targetId)
            shield.value = targetId
        })
    }

    //加载屏蔽用户列表
    fun loadShieldUserList(currentPage: Int) {
        launchListRequest({ RepositoryProvider.repository.getBlockedUsers(currentPage) }, {
            // Each page's list replaces the previous value, so an observer that wants to show
            // several pages must collect them itself.
            shieldUserList.value = it
        })
    }

    //移除屏蔽
    fun removeShield(targetId: String?) {
        // Unlike shield, this does not post to PersonGlobalBus, so only observers of removeShield
        // learn of the removal.
        launchRawRequest({ RepositoryProvider.repository.removeBlockedUser(targetId) }, {
            removeShield.value = targetId
        })
    }

    //关注列表接口
    fun careUser(userId: String) {
        launchRequest({ RepositoryProvider.repository.followUser(userId) }, {
            // No local LiveData is set here; only FilterGlobalBus observers are told of the
            // follow.
            FilterGlobalBus.careUserLiveData.postValue(userId)
        })
    }

    fun careUserDelete(userId: String) {
        launchRequest({ RepositoryProvider.repository.unfollowUser(userId) }, {
            FilterGlobalBus.careUserCancelLiveData.postValue(userId)
        })
    }

    fun getPayType(type: String) {
        launchRequest({ RepositoryProvider.repository.getPayGoods(type) }, {
            // Inside the function getPayType, this name resolves to the property of the same name,
            // the MutableLiveData.
            getPayType.value = it
        })
    }

    fun recharge(goodId: Int, pay_way: Int) {
        launchRawRequest({
            // Both ids are sent as decimal strings, for example goodId 12 and pay_way 2 become
            // "12" and "2".
            RepositoryProvider.repository.createOrder(goodId.toString(), pay_way.toString())
        }, {
            recharge.value = it
        })
    }
}
