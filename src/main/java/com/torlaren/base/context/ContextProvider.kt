package com.torlaren.base.context

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Hands the application to code that has no Context (toasts, string resources). Declared in the
 * manifest, so the system creates it when the app starts, before any screen; it serves no data.
 */
class ContextProvider : ContentProvider() {

    lateinit var application: Application
        private set

    override fun onCreate(): Boolean {
        application = context!!.applicationContext as Application
        instance = this
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private lateinit var instance: ContextProvider

        @JvmStatic
        fun get(): ContextProvider = instance
    }
}
