package com.torlaren.lettercircle

import android.app.Application

/**
 * The application named in the manifest. getApp() hands the running instance to the code that has no Context.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private lateinit var app: App

        @JvmStatic
        fun getApp(): App = app
    }
}
