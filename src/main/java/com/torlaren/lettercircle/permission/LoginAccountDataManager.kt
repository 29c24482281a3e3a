/*
 * Persists the logged-in account as serialized text in preferences under two independent keys, one
 * holding a LoginAccountBean and the other a LoginBean. An empty string marks either entry as
 * absent: the clear methods write it, and the getters turn it into null. The update methods read
 * an entry, let a callback change the object in place, then serialize it back.
 */
package com.torlaren.lettercircle.permission

import app.common.util.PreferenceUtils
import app.json.core.ReportSerializer
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.helper.AccountPrefHelper
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.persistence.login.LoginBean
import com.torlaren.lettercircle.util.bugly.BuglyManager

object LoginAccountDataManager {
    private val TAG = "LoginAccountDataManager"
    private val ACCOUNT_KEY = "LOGIN_ACCOUNT"
    private val ACCOUNT_PP_KEY = "LOGIN_ACCOUNT_PP"

    /**
     * Also pushes the id and token to AccountPrefHelper, tags crash reports with the user id and
     * refreshes the LoginAccountBean cache, so every copy matches after login.
     */
    fun saveLoginAccount(it: LoginAccountBean) {
        AccountPrefHelper.setAccountId(it.user_id.toString())
        AccountPrefHelper.setToken(it.token)
        BuglyManager.setUserId(it.user_id.toString())

        val string = ReportSerializer().serialize(it)
        PreferenceUtils.putPreference(App.getApp(), ACCOUNT_KEY, string)
        LoginAccountBean.writeToCache(it)
    }

    /**
     * 读取 LOGIN_ACCOUNT_PP 缓存并解析为 LoginBean
     */
    fun getLoginAccountCachePP(): LoginBean? {
        var accountCache = PreferenceUtils.getPreference(App.getApp(), ACCOUNT_PP_KEY, "") as String
        if (accountCache.isEmpty()) {
            return null
        }

        return ReportSerializer().deserialize(accountCache, LoginBean::class.java)

    }


    fun getLoginAccountCache(): LoginAccountBean? {
        var accountCache = PreferenceUtils.getPreference(App.getApp(), ACCOUNT_KEY, "") as String
        if (accountCache.isEmpty()) {
            return null
        }

        return ReportSerializer().deserialize(accountCache, LoginAccountBean::class.java)

    }


    /**
     * Deserializes the stored account on every call and returns an empty string when nothing is
     * cached.
     */
    fun getToken(): String {
        return getLoginAccountCache()?.token ?: ""
    }

    fun getImToken(): String {
        return getLoginAccountCache()?.im_token ?: ""
    }


    fun saveLoginAccountPP(it: LoginBean) {

        val string = ReportSerializer().serialize(it)
        PreferenceUtils.putPreference(App.getApp(), ACCOUNT_PP_KEY, string)
    }

    /**
     * When nothing is cached, config receives null and the serialized null is still written back.
     */
    fun updateLoginAccountPP(config: (LoginBean?) -> Unit = NoOpLoginBeanConsumer) {
        var accountCache = getLoginAccountCachePP()
        config.invoke(accountCache)

        val string = ReportSerializer().serialize(accountCache)
        PreferenceUtils.putPreference(App.getApp(), ACCOUNT_PP_KEY, string)
    }

    fun updateLoginAccount(config: (LoginAccountBean?) -> Unit = NoOpLoginAccountConsumer) {
        var accountCache = getLoginAccountCache()
        config.invoke(accountCache)
        // The in-memory cache is refreshed only for a non-null account, before the preference
        // write.
        accountCache?.let { LoginAccountBean.writeToCache(it) }

        val string = ReportSerializer().serialize(accountCache)
        PreferenceUtils.putPreference(App.getApp(), ACCOUNT_KEY, string)
    }


    fun clearCachePP() {
        AccountPrefHelper.setAccountId("")
        PreferenceUtils.putPreference(App.getApp(), ACCOUNT_PP_KEY, "")
    }


    /**
     * Unlike clearCachePP, this also blanks the token; neither method touches the other key's
     * entry.
     */
    fun clearCache() {
        AccountPrefHelper.setAccountId("")
        AccountPrefHelper.setToken("")
        PreferenceUtils.putPreference(App.getApp(), ACCOUNT_KEY, "")
    }

}
