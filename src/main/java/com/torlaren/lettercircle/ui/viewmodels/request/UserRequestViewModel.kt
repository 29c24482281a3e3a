/*
 * Sends the user-profile requests for the screens that hold this view model (account info,
 * followers, following, visitors, labels, contact way, profile fields, avatar and photos) and
 * keeps their results. Each public method hands a repository call to RequestHelper together with
 * this view model. Its success block stores the result in one lazily created MutableLiveData that
 * the screens observe. getUserInfo also writes the account to the cache before publishing it. Two
 * private holders are exposed through getter properties at the end of the class.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.ChildBean
import com.torlaren.lettercircle.model.LabelBean
import com.torlaren.lettercircle.model.MyCommonBean
import com.torlaren.lettercircle.model.PersonBean

class UserRequestViewModel : BaseViewModel() {

    val updateWxLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    /**
     * Shared by getCareMeList and getMyCareList, so it holds whichever page arrived last, and
     * observers cannot tell from the value which list it came from.
     */
    val commonLiveData: MutableLiveData<List<MyCommonBean>> by lazy { MutableLiveData() }
    val vistorLiveData: MutableLiveData<List<PersonBean>> by lazy { MutableLiveData() }
    val user: MutableLiveData<AccountBean> by lazy { MutableLiveData() }
    val lables: MutableLiveData<List<LabelBean>> by lazy { MutableLiveData() }
    /**
     * Private, so only this class sets it; observers read it through setLabelResult, which returns
     * this same instance.
     */
    private val setLabel: MutableLiveData<Any> by lazy { MutableLiveData() }
    val customLabel: MutableLiveData<ChildBean> by lazy { MutableLiveData() }
    /**
     * Holds the avatar string passed to updateUserAvatar rather than any server response;
     * observers read it through updateUserAvatarLiveData.
     */
    private val updateUserAvatar by lazy { MutableLiveData<String>() }

    val updateUserInfo by lazy { MutableLiveData<Any>() }

    fun updateUserSignature(signature: String?) {
    }

    fun getUserInfo() {
        RequestHelper.launchRequest(this, {
            RepositoryProvider.getRepository().getUserInfo()
        }, {
            // The cache is written before user is set, so an observer that reads the cache when
            // user changes already sees the new account.
            setUserInfoCache(it)
            user.value = it
        })
    }

    fun getCareMeList(page: Int) {
        RequestHelper.launchRequest(this, {
            RepositoryProvider.getRepository().getFollowers(page)
        }, {
            commonLiveData.value = it
        })
    }

    fun updateContactWay(wechat: String?) {
        RequestHelper.launchSubmitRequest(this, {
            RepositoryProvider.getRepository().setContactWay(wechat)
        }, {
            updateWxLiveData.value = it
        })
    }

    fun getRecentVisitor(page: Int) {
        RequestHelper.launchRequest(this, {
            RepositoryProvider.getRepository().getRecentVisitors(page)
        }, {
            vistorLiveData.value = it
        })
    }

    /**
     * 缓存用户信息
     * @param user
     */
    fun setUserInfoCache(user: AccountBean) {
        AccountBean.writeToCache(user)
    }

    fun getMyCareList(page: Int) {
        RequestHelper.launchRequest(this, {
            RepositoryProvider.getRepository().getFollowing(page)
        }, {
            commonLiveData.value = it
        })
    }

    fun loadLabels() {
        RequestHelper.launchBasicRequest(this, {
            RepositoryProvider.getRepository().getLabels()
        }, {
            lables.value = it
        })
    }

    /**
     * The map goes to updateLabels as given, and the response lands in the private setLabel holder
     * rather than a public field.
     */
    fun setLabel(labelList: HashMap<String, String>) {
        RequestHelper.launchSubmitRequest(this, {
            RepositoryProvider.getRepository().updateLabels(labelList)
        }, {
            setLabel.value = it
        })
    }

    fun loadCustomLabel(name: String) {
        RequestHelper.launchSubmitRequest(this, {
            RepositoryProvider.getRepository().addCustomLabel(name)
        }, {
            customLabel.value = it
        })
    }

    fun updateUserInfo(nick: String?, sex: Int?, birthday: String?) {
        RequestHelper.launchSubmitRequest(this, {
            RepositoryProvider.getRepository().editUserInfo(nick, sex, birthday)
        }, {
            updateUserInfo.value = it
        })
    }

    fun updateUserAvatar(avatar: String?, error: (tip: String?) -> Unit = {}) {
        RequestHelper.launchSubmitRequest(this, {
            RepositoryProvider.getRepository().updateUserAvatar(avatar)
        }, {
            // Publishes the argument itself, so observers receive exactly the avatar value that
            // was sent, null included.
            updateUserAvatar.value = avatar
        })
    }

    /**
     * Created lazily like the fields above, so this property and updateUserPhotos() share one
     * instance whichever runs first.
     */
    val updateUserPhotos by lazy { MutableLiveData<Any>() }

    /**
     * Shares its name with the property above; a call with parentheses resolves to this function,
     * a plain reference to the LiveData.
     */
    fun updateUserPhotos(photos: List<String>?) {
        RequestHelper.launchSubmitRequest(this, {
            RepositoryProvider.getRepository().updateUserPhotos(photos)
        }, {
            updateUserPhotos.value = it
        })
    }

    /**
     * Returns the private lazy holder, so the first read creates it if no update has run yet.
     */
    val updateUserAvatarLiveData: MutableLiveData<String> get() = updateUserAvatar

    val setLabelResult: MutableLiveData<Any> get() {
        return setLabel
    }
}
