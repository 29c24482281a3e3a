/*
 * Sends an ID card number and a name to the repository through requestRaw and posts the result,
 * typed only as Any, to the lazily created authentication LiveData.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.requestRaw

class IdentityViewModel : BaseViewModel() {
    val authentication: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    fun submitAuthentication(id_card: String, name: String) {
        requestRaw({
            RepositoryProvider.getRepository().submitIdentity(id_card, name)
        }, {
            authentication.value = it
        })
    }
}
