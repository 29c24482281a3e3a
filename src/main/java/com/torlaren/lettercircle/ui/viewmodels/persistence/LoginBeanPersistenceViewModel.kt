/*
 * Wraps a LoginBeanDao so that stored login records can be read, replaced with a single new
 * record, or cleared, each in a viewModelScope coroutine on the IO dispatcher. Reads are published
 * as a list, and a finished replace posts Unit, both through LiveData that screens observe.
 */
package com.torlaren.lettercircle.ui.viewmodels.persistence

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.lib.jetpack.viewmodel.BasePersisenceViewModel
import com.torlaren.lettercircle.persistence.login.LoginBean
import com.torlaren.lettercircle.persistence.login.LoginBeanDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginBeanPersistenceViewModel(private val dataSource: LoginBeanDao) :
    BasePersisenceViewModel() {

    private val loginBeanListLiveData = MutableLiveData<MutableList<LoginBean>>()
    val mGetLoginBeanLiveData: MutableLiveData<MutableList<LoginBean>>
        get() = loginBeanListLiveData

    /**
     * Carries no data; a posted value only signals that an insert finished.
     */
    private val setAccountLiveData = MutableLiveData<Any>()
    val mSetAccountLiveData: MutableLiveData<Any>
        get() = setAccountLiveData

    //获取登录数据
    fun getLoginBeanList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val def = async { dataSource.getAll() }
                val await = def.await()
                // An empty query still posts a fresh empty list, so observers get an update on
                // every call.
                if (await.isNotEmpty()) {
                    mGetLoginBeanLiveData.postValue(await as MutableList<LoginBean>)
                } else {
                    mGetLoginBeanLiveData.postValue(mutableListOf())
                }
            }
        }
    }

    //插入一条登录数据，同时将其它记录清除
    fun insertLoginBean(bean: LoginBean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Deleting finishes before the insert starts, so afterwards the table holds only
                // the new bean.
                withContext(Dispatchers.Default) { dataSource.deleteAll() }
                val await = async { dataSource.insertLoginBean(bean) }.await()
                // postValue is needed because this runs off the main thread.
                mSetAccountLiveData.postValue(Unit)
            }
        }
    }

    //删除所有数据
    fun deleteAllLoginBeans() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dataSource.deleteAll()
            }
        }
    }

    companion object {
        private const val TAG = "LoginBeanPersistence"
    }
}
