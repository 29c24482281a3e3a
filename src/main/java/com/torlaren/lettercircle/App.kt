package com.torlaren.lettercircle

import android.app.Application
import android.content.Context
import android.content.Intent
import app.crash.CrashManager
import com.torlaren.base.context.ContextProvider
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager

/**
 * The application named in the manifest. getApp() hands the running instance to the code that has no Context.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        ContextProvider.init(this)
        CrashManager.getInstance().init(this)
    }

    /** Forgets the logged-in account and its token; the saved phone and password of "save account" stay. */
    fun clearLoginInfo() {
        LoginAccountDataManager.clearCache()
        LoginAccountBean.cleanCache()
        AccountBean.cleanCache()
    }

    companion object {
        private lateinit var app: App

        @JvmStatic
        fun getApp(): App = app

        /**
         * Ends the session (the server said the login expired): the stored login and account are forgotten and the
         * app starts again from its launcher screen in a new task, which leads a logged-out user to the login.
         */
        @JvmStatic
        fun logout(context: Context) {
            LoginAccountDataManager.clearCachePP()
            getApp().clearLoginInfo()
            val start = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            context.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
