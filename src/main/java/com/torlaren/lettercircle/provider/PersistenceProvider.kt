/*
 * Hands out the DAOs of the login and account databases and wraps each DAO in its matching
 * factory. Every call goes through getDatabase with the given context, so callers never open a
 * database directly.
 */
package com.torlaren.lettercircle.provider

import android.content.Context
import com.torlaren.lettercircle.persistence.account.AccountDao
import com.torlaren.lettercircle.persistence.account.AccountDataBase
import com.torlaren.lettercircle.persistence.account.AccountFactory
import com.torlaren.lettercircle.persistence.login.LoginBeanDao
import com.torlaren.lettercircle.persistence.login.LoginBeanDataBase
import com.torlaren.lettercircle.persistence.login.LoginBeanFactory

object PersistenceProvider {
    //登录bean dao
    fun getLoginBeanDao(context: Context):LoginBeanDao{
        return LoginBeanDataBase.getDatabase(context).loginBeanDao()
    }
    //登录bean 辅助类工厂
    fun getLoginBeanFactory(context: Context):LoginBeanFactory{
        // A new factory is built on each call, around a DAO taken from getLoginBeanDao.
        return LoginBeanFactory(getLoginBeanDao(context))
    }

    //账号 dao
    fun getAccountDao(context: Context):AccountDao{
        return AccountDataBase.getDatabase(context).accountDao()
    }
    //账号 辅助类工厂
    fun getAccountFactory(context: Context):AccountFactory{
        // Like the login factory, a fresh AccountFactory wraps the DAO from getAccountDao.
        return AccountFactory(getAccountDao(context))
    }
}
