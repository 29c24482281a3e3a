/*
 * Lets ViewModelProvider build an AccountPersistenceViewModel that holds the DAO passed in. create
 * ignores modelClass and returns that type through an unchecked cast.
 */
package com.torlaren.lettercircle.persistence.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlaren.lettercircle.ui.viewmodels.persistence.AccountPersistenceViewModel

/**
 * Builds AccountPersistenceViewModel around the given DAO for ViewModelProvider.
 */
class AccountFactory(private val dataSource: AccountDao) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountPersistenceViewModel(dataSource) as T
}
