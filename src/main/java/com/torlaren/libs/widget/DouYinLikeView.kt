package com.torlaren.libs.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torlaren.lettercircle.R

/**
 * The like button of a person card: its image follows the selected state (liked or not), and
 * turning it on plays a short bounce.
 */
class DouYinLikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        if (drawable == null) setImageResource(R.drawable.like_state)
    }

    override fun setSelected(selected: Boolean) {
        val turnedOn = selected && !isSelected
        super.setSelected(selected)
        if (turnedOn && isAttachedToWindow) {
            animate().cancel()
            scaleX = 1.3f
            scaleY = 1.3f
            animate().scaleX(1f).scaleY(1f).setDuration(250)
        }
    }
}
