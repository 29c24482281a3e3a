/*
 * Lets ViewModelProvider build a LoginBeanPersistenceViewModel that holds the DAO passed in.
 * create ignores modelClass and returns that type through an unchecked cast.
 */
package com.torlaren.lettercircle.persistence.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlaren.lettercircle.ui.viewmodels.persistence.LoginBeanPersistenceViewModel

/**
 * Builds LoginBeanPersistenceViewModel around the given DAO for ViewModelProvider.
 */
class LoginBeanFactory(private val dataSource: LoginBeanDao) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginBeanPersistenceViewModel(dataSource) as T
}
