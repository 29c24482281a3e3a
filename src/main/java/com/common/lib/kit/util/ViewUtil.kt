package com.common.lib.kit.util

import android.view.View

/**
 * Sets a view's layout size in pixels (the list cards and photos are cut to the screen's width).
 */
object ViewUtil {

    @JvmStatic
    fun setViewSize(view: View, width: Int, height: Int) {
        val lp = view.layoutParams ?: return
        lp.width = width
        lp.height = height
        view.layoutParams = lp
    }

    @JvmStatic
    fun setSquare(view: View, size: Int) = setViewSize(view, size, size)

    @JvmStatic
    fun setWidth(view: View, width: Int) {
        val lp = view.layoutParams ?: return
        lp.width = width
        view.layoutParams = lp
    }
}
