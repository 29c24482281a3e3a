package com.torlaren.libs.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The playing marker of a voice clip: three bars that rise and fall while playing
 * (startProgress) and stand still at rest (stopProgress, reset).
 */
class VoicePlayProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4081") }
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 600
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    val isPlaying: Boolean get() = animator.isStarted

    fun startProgress() {
        if (!animator.isStarted) animator.start()
    }

    fun stopProgress() {
        animator.cancel()
        phase = 0f
        invalidate()
    }

    fun reset() = stopProgress()

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val barWidth = width / 5f
        for (i in 0 until 3) {
            val level = if (isPlaying) (Math.sin((phase + i / 3f) * 2 * Math.PI).toFloat() + 1) / 2 else 0.5f
            val barHeight = height * (0.3f + 0.7f * level)
            val left = barWidth * (2 * i)
            canvas.drawRect(left, (height - barHeight) / 2, left + barWidth, (height + barHeight) / 2, paint)
        }
    }
}
