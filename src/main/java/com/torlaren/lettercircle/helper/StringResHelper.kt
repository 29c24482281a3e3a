/*
 * Looks up a string resource by id through the application resources that ContextProvider
 * supplies.
 */
package com.torlaren.lettercircle.helper

import com.torlaren.base.context.ContextProvider

object StringResHelper {

    /**
     * 获取字符串
     */
    fun getResourceString(id: Int): String {
        return ContextProvider.get().application.resources.getString(id)
    }
}
