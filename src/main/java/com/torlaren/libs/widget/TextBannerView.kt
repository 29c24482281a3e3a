package com.torlaren.libs.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper

/**
 * A one-line banner that shows its items one after another, each for a few seconds, while started.
 */
class TextBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    init {
        flipInterval = 3000
    }

    fun setDatas(items: List<Any?>) {
        removeAllViews()
        for (item in items) {
            addView(TextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                text = item?.toString().orEmpty()
            })
        }
    }

    fun startViewAnimator() {
        if (childCount > 1) startFlipping()
    }

    fun stopViewAnimator() = stopFlipping()
}
