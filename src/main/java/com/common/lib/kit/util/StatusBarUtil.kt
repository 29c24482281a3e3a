package com.common.lib.kit.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Status bar helpers for the screens that draw under the status bar, plus the screen sizes the list
 * items are cut to.
 */
object StatusBarUtil {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = WindowUtil.getScreenWidth(context!!)

    /** Width of one card of the two-column lists. */
    @JvmStatic
    fun getItemWidth(context: Context): Int = getScreenWidth(context) / 2

    /**
     * For a bar drawn under a transparent status bar: grows the view by the status bar's height and
     * pads its content down by as much, so the content stays below the status bar.
     */
    @JvmStatic
    fun addHeightAndPadding(context: Context, view: View?) {
        view ?: return
        val statusBarHeight = getStatusBarHeight(context)
        view.layoutParams?.let { lp ->
            if (lp.height > 0) lp.height += statusBarHeight
            view.layoutParams = lp
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    /** Dark status bar icons, for light screens. */
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity) = setStatusBarDarkMode(activity.window)

    @JvmStatic
    fun setStatusBarDarkMode(window: Window) {
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** The content is laid out under a transparent status bar. */
    @JvmStatic
    fun immersiveStatusBar(activity: Activity) = immersiveStatusBar(activity.window)

    @JvmStatic
    fun immersiveStatusBar(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setStatusBar(window: Window, color: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
