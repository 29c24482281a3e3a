package com.common.lib.kit.listener

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the visible height of a screen: a drop of more than 200 px means the soft keyboard opened
 * (onShow gets its height), a rise of as much that it closed (onHide gets the height it had).
 */
class SoftKeyBoardListener(
    activity: Activity,
    private val onShow: (Int) -> Unit,
    private val onHide: (Int) -> Unit
) {
    private val rootView = activity.window.decorView
    private var visibleHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val height = r.height()
        when {
            visibleHeight == 0 -> visibleHeight = height
            visibleHeight - height > 200 -> {
                onShow(visibleHeight - height)
                visibleHeight = height
            }
            height - visibleHeight > 200 -> {
                onHide(height - visibleHeight)
                visibleHeight = height
            }
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
