package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.launchRequest
import com.torlaren.lettercircle.model.AuthAvtatrBean

/**
 * The avatar check state of the user (user/oneself) and the submission of the face check (user/real: the
 * uploaded video with its cover frames).
 */
class AuthRequestViewModel : BaseViewModel() {

    val avatarState: MutableLiveData<AuthAvtatrBean> by lazy { MutableLiveData<AuthAvtatrBean>() }

    val authSuccessLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    fun requestAvatarState() {
        launchRequest({ RepositoryProvider.getRepository().getSelfInfo() }, {
            avatarState.value = it
        })
    }

    fun submitFaceAuth(videoUrl: String, coverUrls: List<String>) {
        launchRequest({ RepositoryProvider.getRepository().submitRealAuth(videoUrl, coverUrls) }, {
            authSuccessLiveData.value = it
        })
    }
}
