package com.torlaren.lettercircle.util.camera

import android.view.DisplayCutout
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog

/**
 * Sticky immersive mode: swiped-in bars hide again on their own, and the layout flags keep the
 * content size fixed as the bars toggle.
 */
const val FLAGS_FULLSCREEN = (View.SYSTEM_UI_FLAG_LOW_PROFILE
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

/**
 * Fires click listeners first, then shows the pressed state for delay ms (50 by default) so the
 * tap is visible.
 */
fun ImageButton.simulateClick(delay: Long = ANIMATION_FAST_MILLIS) {
    performClick()
    isPressed = true
    invalidate()
    postDelayed({
        invalidate()
        isPressed = false
    }, delay)
}
const val ANIMATION_FAST_MILLIS = 50L
@RequiresApi(api = 28)
fun View.padWithDisplayCutout() {

    /** Helper method that applies padding from cutout's safe insets */
    fun doPadding(cutout: DisplayCutout) = setPadding(
        cutout.safeInsetLeft,
        cutout.safeInsetTop,
        cutout.safeInsetRight,
        cutout.safeInsetBottom
    )

    // Apply padding using the display cutout designated "safe area"
    rootWindowInsets?.displayCutout?.let { doPadding(it) }

    // Also apply padding whenever new window insets are dispatched
    setOnApplyWindowInsetsListener { _, insets ->
        insets.displayCutout?.let { doPadding(it) }
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

fun AlertDialog.showImmersive() {
    // Set the alert dialog window to immersive mode and prevent the window from getting focus
    window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    // Set before show() so the dialog window opens already fullscreen.
    window?.decorView?.systemUiVisibility = FLAGS_FULLSCREEN
    show()

    // Make the window focusable again once it is shown
    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
}

const val ANIMATION_SLOW_MILLIS = 100L
