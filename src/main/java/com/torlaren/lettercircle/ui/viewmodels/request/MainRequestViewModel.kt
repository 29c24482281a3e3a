/*
 * Holds greet-user state for a screen: getGreetUserList fetches greet users through launchRequest
 * and the repository, and a result reaches observers of mGreetBeanLiveData only when its is_pop()
 * value equals 1.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.launchRequest
import com.torlaren.lettercircle.model.GreetBean

class MainRequestViewModel : BaseViewModel() {

    private val _mGreetBeanLiveData = MutableLiveData<GreetBean>()

    val mGreetBeanLiveData: MutableLiveData<GreetBean>
        get() = _mGreetBeanLiveData

    companion object {
        private const val TAG = "MainRequestViewModel"
    }
    /**
     * 获取打招呼用户列表，is_pop 为 1 时发布到 [mGreetBeanLiveData]
     */
    fun getGreetUserList() {
        launchRequest(
            {
                RepositoryProvider.getRepository().getGreetUsers()
            }, {
                // Any other is_pop() value leaves the previously published bean in place and
                // notifies no observer.
                if (it.is_pop() == 1) {
                    _mGreetBeanLiveData.value = it
                }
            })
    }
}
