/*
 * Fetches basic user profiles through RepositoryProvider and exposes them as LiveData. Single
 * lookups go through RequestHelper.launchRequest and either tag the result and post it to user or
 * hand it to UserInfoStore. Batch lookups run one request per id at once, collect the successful
 * beans into userList, and update the shared responseState and viewState for each response.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.config.UserInfoStore
import app.ui.RepositoryProvider
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.base.ui.model.createErrorResponse
import com.common.lib.jetpack.state.ResponseState
import com.common.lib.jetpack.state.ViewState
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.SimpleUserBean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SimpleUserViewModel : BaseViewModel() {

    //简单的用户信息

    private val _user by lazy { MutableLiveData<SimpleUserBean>() }

    private val _userList by lazy { MutableLiveData<List<SimpleUserBean>>() }


    fun getSimpleUser(targetId: String, tag: Int? = null) {
        RequestHelper.launchRequest(this, {
            RepositoryProvider.instance.getUserBasicInfo(targetId)
        }, onSuccess = {
            it.setTag(tag ?: 0)
            user.value = it
        })
    }


    /**
     * The fetched bean goes only to UserInfoStore; user is not updated.
     */
    fun getSimpleUserSaveIm(targetId: String) {
        RequestHelper.launchRequest(this, {
            RepositoryProvider.instance.getUserBasicInfo(targetId)
        }, onSuccess = {
            UserInfoStore.instance.saveUser(it)
        })
    }


    //获取多个用户简介
    fun getSimpleUsers(targetIds: List<String>) {
        viewModelScope.launch {
            try {
                // coroutineScope returns only after every async child has finished, so each await
                // below reads a finished result; if any request throws, the scope cancels the
                // others and the exception reaches the catch.
                val mDeferreds: List<Deferred<BaseResponse<SimpleUserBean>>> =
                    coroutineScope {
                        targetIds.map {
                            async {
                                RepositoryProvider.instance.getUserBasicInfo(it)
                            }
                        }
                    }

                var dataList = ArrayList<SimpleUserBean>()
                // Responses are read in targetIds order and each one overwrites viewState and
                // responseState, so the last one decides the final state: ids [a, b] with b
                // failing end in ViewFail, even though a's bean is still in the list.
                mDeferreds.forEach { item ->
                    val res = item.await()
                    if (res.getFlag() == 100) {
                        responseState.value = ResponseState.HttpSuccess(res)
                        viewState.value = ViewState.ViewContent()
                        dataList.add(res.getData())
                    } else {
                        viewState.value = ViewState.ViewFail()
                        responseState.value = ResponseState.HttpSpecial(res)
                    }
                }
                // An empty list is posted when targetIds is empty or no response has flag 100.
                userList.postValue(dataList)
            } catch (e: Exception) {
                Log.e("http", "e" + e.message)
                viewState.value = ViewState.ViewFail()
                responseState.value = ResponseState.HttpFail(createErrorResponse(RequestHelper.parseException(e)))
            }
        }
    }


    val user: MutableLiveData<SimpleUserBean>
        get() = _user

    val userList: MutableLiveData<List<SimpleUserBean>>
        get() = _userList


    companion object {
        const val TAG = "SimpleUserViewModel"
    }


}
