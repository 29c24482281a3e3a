/*
 * Reads and writes the account id, token and a first-main flag through PreferenceUtils under fixed
 * string keys. The id and token use the App context, while the flag uses whatever context the
 * caller passes in.
 */
package com.torlaren.lettercircle.helper

import android.content.Context
import app.common.util.PreferenceUtils
import com.torlaren.lettercircle.App

object AccountPrefHelper {
    /**
     * 保存账号id
     */
    fun setAccountId(id: String) {
        PreferenceUtils.putPreference(App.getApp(), "ACCOUNT_ID", id)
    }

    /**
     * 获取用户token
     * */
    fun getToken(): String {
        return PreferenceUtils.getPreference(App.getApp(), "token", "").toString()
    }


    fun getAccountId(): String {
        // Passes an empty string as the fallback and casts the result to String, where getToken
        // converts with toString instead.
        return PreferenceUtils.getPreference(App.getApp(), "ACCOUNT_ID", "") as String
    }

    fun setToken(token: String) {
        PreferenceUtils.putPreference(App.getApp(), "token", token)
    }

    fun setFirstMain(context: Context,firstMain: Boolean=true){
        PreferenceUtils.putPreference(context,"first_main",firstMain)
    }

    fun isFirstMain(context: Context):Boolean{
        // Falls back to false and casts the result to Boolean.
        return PreferenceUtils.getPreference(context,"first_main",false) as Boolean
    }
}
