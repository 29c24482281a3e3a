/*
 * Wraps an AccountDao in a ViewModel that reads and writes the stored account off the main thread.
 * Each public method starts a coroutine in viewModelScope and switches to Dispatchers.IO to call
 * the DAO. It then posts the outcome to one of five LiveData holders with postValue, which is safe
 * from a background thread. Readers use only the first element of getAccounts() and post null when
 * the list is empty. The two writers delete every row before inserting, so the given account
 * replaces whatever was stored.
 */
package com.torlaren.lettercircle.ui.viewmodels.persistence

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.lib.jetpack.viewmodel.BasePersisenceViewModel
import com.torlaren.lettercircle.persistence.account.Account
import com.torlaren.lettercircle.persistence.account.AccountDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountPersistenceViewModel(private val dataSource: AccountDao) :
    BasePersisenceViewModel() {

    /**
     * Posted only by getAccountData.
     */
    private val _mGetAccountDataLiveData = MutableLiveData<Account>()
    /**
     * Shared by getAccount, setHasSetPassword and setNoNeedVerifyMobile, so an observer cannot
     * tell which of the three produced a value.
     */
    private val _mGetAccountLiveData = MutableLiveData<Account>()
    /**
     * Posted only by merageAccount.
     */
    private val _mMerageAccountLiveData = MutableLiveData<Account>()
    /**
     * Receives the raw insertAccount result from setMerageAccount, typed Any because the DAO's
     * return type is not fixed here.
     */
    private val _mSetMerageAccountLiveData = MutableLiveData<Any>()
    private val _mSetAccountLiveData = MutableLiveData<Any>()

    /**
     * Returns the mutable holder itself rather than a read-only LiveData, so observers can also
     * set values.
     */
    val mGetAccountDataLiveData: MutableLiveData<Account>
        get() = _mGetAccountDataLiveData

    val mGetAccountLiveData: MutableLiveData<Account>
        get() = _mGetAccountLiveData

    val mMerageAccountLiveData: MutableLiveData<Account>
        get() = _mMerageAccountLiveData

    val mSetMerageAccountLiveData: MutableLiveData<Any>
        get() = _mSetMerageAccountLiveData

    val mSetAccountLiveData: MutableLiveData<Any>
        get() = _mSetAccountLiveData

    /**
     * Reads the same first account as getAccount, but delivers it on the merge channel.
     */
    fun merageAccount() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Calling async and then awaiting it at once runs sequentially, the same as
                // calling getAccounts directly.
                val deferred = async { dataSource.getAccounts() }
                val mAccountList: List<Account> = deferred.await()
                Log.e(TAG, "getAccount===>${mAccountList}")
                if (mAccountList.isNotEmpty()) {
                    _mMerageAccountLiveData.postValue(mAccountList[0])
                } else {
                    _mMerageAccountLiveData.postValue(null)
                }
            }
        }
    }

    /**
     * Changes the first stored account's needSetPassword to 0, writes it back, and posts the
     * updated object. On an empty table it writes nothing and posts null.
     */
    fun setHasSetPassword() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val deferred = async { dataSource.getAccounts() }
                val mAccountList: List<Account> = deferred.await()
                if (mAccountList.isNotEmpty()) {
                    mAccountList[0].needSetPassword = 0
                    dataSource.updateAccount(mAccountList[0])
                    _mGetAccountLiveData.postValue(mAccountList[0])
                } else {
                    _mGetAccountLiveData.postValue(null)
                }
            }
        }
    }

    /**
     * Works like setHasSetPassword, but clears needVerifyMobile and posts to the same LiveData.
     */
    fun setNoNeedVerifyMobile() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val deferred = async { dataSource.getAccounts() }
                val mAccountList: List<Account> = deferred.await()
                if (mAccountList.isNotEmpty()) {
                    mAccountList[0].needVerifyMobile = 0
                    dataSource.updateAccount(mAccountList[0])
                    _mGetAccountLiveData.postValue(mAccountList[0])
                } else {
                    _mGetAccountLiveData.postValue(null)
                }
            }
        }
    }

    fun setAccount(bean: Account) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // withContext suspends until deleteAll returns, so the delete always finishes
                // before the insert starts.
                withContext(Dispatchers.Default) {
                    dataSource.deleteAll()
                }
                val deferred = async { dataSource.insertAccount(bean) }
                val data = deferred.await()
                Log.e(TAG, "setAccount===>${data}")
                // Posts whatever insertAccount returns, not the bean itself.
                _mSetAccountLiveData.postValue(data)
            }
        }
    }

    fun getAccount() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val deferred = async { dataSource.getAccounts() }
                val mAccountList: List<Account> = deferred.await()
                Log.e(TAG, "getAccount===>${mAccountList}")
                if (mAccountList.isNotEmpty()) {
                    _mGetAccountLiveData.postValue(mAccountList[0])
                } else {
                    _mGetAccountLiveData.postValue(null)
                }
            }
        }
    }

    /**
     * Performs the same read as getAccount but posts to its own LiveData, keeping its observers
     * separate.
     */
    fun getAccountData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val deferred = async { dataSource.getAccounts() }
                val mAccountList: List<Account> = deferred.await()
                if (mAccountList.isNotEmpty()) {
                    _mGetAccountDataLiveData.postValue(mAccountList[0])
                } else {
                    _mGetAccountDataLiveData.postValue(null)
                }
            }
        }
    }

    /**
     * Runs on IO and posts no result, so callers get no completion signal.
     */
    fun deleteAllAccounts() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dataSource.deleteAll()
            }
        }
    }

    /**
     * Follows the same delete-then-insert order as setAccount, but reports on the merge channel.
     */
    fun setMerageAccount(bean: Account) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.Default) {
                    dataSource.deleteAll()
                }
                val deferred = async { dataSource.insertAccount(bean) }
                val data = deferred.await()
                Log.e(TAG, "setAccount===>${data}")
                _mSetMerageAccountLiveData.postValue(data)
            }
        }
    }

    companion object {
        private val TAG = "AccountPersistence"
    }
}
