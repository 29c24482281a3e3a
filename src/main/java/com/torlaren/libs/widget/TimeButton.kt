package com.torlaren.libs.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.torlaren.lettercircle.R

/**
 * A send-code button: startTimer disables it and counts down from 60 seconds ("59s", "58s", ...),
 * then, or on resetTimer or detach, it is enabled again with its first text (or the restoreTv of setConfig).
 */
class TimeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var idleText: CharSequence? = null

    var totalSeconds = 60

    /** Countdown settings for start: its length and the text shown once it ends. */
    class Config {
        var millisInFuture = 60_000L
        var restoreTv: CharSequence? = null
    }

    private val config = Config()

    fun setConfig(block: Config.() -> Unit) {
        config.block()
        totalSeconds = (config.millisInFuture / 1000).toInt()
    }

    fun startTimer() = start { setText(context.getString(R.string.time_button_seconds, it)) }

    /** Counts down totalSeconds; tick gets the seconds left, the first time at once. */
    fun start(tick: (Int) -> Unit) {
        if (timer != null) return
        idleText = config.restoreTv ?: text
        isEnabled = false
        tick(totalSeconds)
        timer = object : CountDownTimer(totalSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                tick(((millisUntilFinished + 999) / 1000).toInt())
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
        if (timer != null) resetTimer()
        super.onDetachedFromWindow()
    }
}
