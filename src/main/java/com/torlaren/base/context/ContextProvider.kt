package com.torlaren.base.context

import android.app.Application

/**
 * Hands the application to code that has no Context (toasts, string resources, the device id).
 * The application registers itself with init when it is created.
 */
class ContextProvider private constructor(val application: Application) {

    companion object {
        private var instance: ContextProvider? = null

        @JvmStatic
        fun init(application: Application) {
            instance = ContextProvider(application)
        }

        @JvmStatic
        fun get(): ContextProvider = instance ?: throw IllegalStateException("ContextProvider.init was not called")
    }
}
