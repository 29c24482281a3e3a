/*
 * Recomputes the text colour whenever the view's drawable state changes. The init block reads both
 * colours from the layout, falling back to the field defaults, and applies the colour once.
 * drawableStateChanged applies it again after every later state change.
 */
package com.telvivan.libs.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torlaren.lettercircle.R

/**
 * A text whose colour follows the selected state, its own or its parent's when the layout sets
 * android:duplicateParentState: ctv_normal_color normally, ctv_selected_color when selected.
 */
class ChangeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var normalColor = Color.DKGRAY
    private var selectedColor = Color.parseColor("#FF4081")

    init {
        // A view built in code has null attrs, and then both getColor calls return the field
        // defaults.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ChangeTextView)
        normalColor = a.getColor(R.styleable.ChangeTextView_ctv_normal_color, normalColor)
        selectedColor = a.getColor(R.styleable.ChangeTextView_ctv_selected_color, selectedColor)
        // The typed array is recycled as soon as both colours are read.
        a.recycle()
        refreshColor()
    }

    /**
     * The view calls this on every change of its state set, so setSelected alone is enough to
     * switch the colour.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        refreshColor()
    }

    private fun refreshColor() {
        val selected = drawableState.contains(android.R.attr.state_selected)
        val color = if (selected) selectedColor else normalColor
        if (currentTextColor != color) setTextColor(color)
    }
}
