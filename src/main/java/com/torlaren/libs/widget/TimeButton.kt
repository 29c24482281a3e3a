package com.torlaren.libs.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.torlaren.lettercircle.R

/**
 * A send-code button: startTimer disables it and counts down from 60 seconds ("59s", "58s", ...),
 * then, or on resetTimer, it is enabled again with its first text.
 */
class TimeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var idleText: CharSequence? = null

    var totalSeconds = 60

    fun startTimer() {
        if (timer != null) return
        idleText = text
        isEnabled = false
        setText(context.getString(R.string.time_button_seconds, totalSeconds))
        timer = object : CountDownTimer(totalSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val left = ((millisUntilFinished + 999) / 1000).toInt()
                setText(context.getString(R.string.time_button_seconds, left))
            }

            override fun onFinish() {
                resetTimer()
            }
        }.start()
    }

    fun resetTimer() {
        timer?.cancel()
        timer = null
        isEnabled = true
        idleText?.let { text = it }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
