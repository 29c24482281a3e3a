/*
 * Runs per-user chat requests through RequestHelper and publishes their results to LiveData for
 * observers to read. Each public method passes this view model, a lambda calling the matching
 * repository method, and result callbacks that assign the response to one LiveData, while
 * sendLoveWords results are discarded. The backing LiveData are created on first access by the
 * factory objects, and the getters expose those same instances.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.ChatStatusBean

class MessageRequestViewModel : BaseViewModel() {

    /**
     * lazy without a mode uses synchronized initialization, so each LiveData is created once even
     * if it is first reached from several threads.
     */
    private val checkCanInitiateChatLiveData by lazy(ChatStatusLiveDataFactory)

    private val checkCanInitiateChatErrorLiveData by lazy(CheckCanInitiateChatErrorLiveDataFactory)

    private val checkCanInitiateChatSpecLiveData by lazy(CheckCanInitiateChatSpecLiveDataFactory)

    val editTipLiveData by lazy(EditTipLiveDataFactory)

    private val takeShotLiveData by lazy(TakeShotLiveDataFactory)

    val checkCanInitiateChat: MutableLiveData<ChatStatusBean> get() = checkCanInitiateChatLiveData

    val checkCanInitiateChatError: MutableLiveData<BaseResponse<*>> get() = checkCanInitiateChatErrorLiveData

    val checkCanInitiateChatSpec: MutableLiveData<BaseResponse<*>> get() = checkCanInitiateChatSpecLiveData

    val editTip: MutableLiveData<Any> get() = editTipLiveData

    val takeShot: MutableLiveData<Any> get() = takeShotLiveData

    fun checkCanInitiateChat(userId: String) {
        // A ChatStatusBean result goes to checkCanInitiateChat, while the two BaseResponse
        // callbacks fill the spec and error LiveData respectively.
        RequestHelper.request(this, { RepositoryProvider.getRepository().checkCanChat(userId) }, { checkCanInitiateChatLiveData.value = it },
                {   checkCanInitiateChatSpecLiveData.value = it },
                {   checkCanInitiateChatErrorLiveData.value = it })
    }

    fun editTip(userId: String) {
        RequestHelper.request(this, { RepositoryProvider.getRepository().warnUser(userId) }, { editTipLiveData.value = it })
    }

    fun loveWords(userId: String) {
        RequestHelper.request(this, { RepositoryProvider.getRepository().sendLoveWords(userId) }, IgnoreResultCallback)
    }

    fun takeShot(userId: String) {
        RequestHelper.request(this, { RepositoryProvider.getRepository().takeShot(userId) }, { takeShotLiveData.value = it })
    }

}
