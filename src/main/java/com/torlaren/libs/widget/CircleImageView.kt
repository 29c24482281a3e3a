/*
 * Draws the image clipped to a circle centred in the view, then optionally draws a ring over its
 * edge. The border values come from XML attributes or from the setters, and each setter redraws
 * the view.
 */
package com.torlaren.libs.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torlaren.lettercircle.R

/**
 * An image view clipped to a circle, with an optional ring of borderWidth px in borderColor.
 */
open class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    var borderColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    var borderWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        // The defaults, transparent and 0, leave the ring turned off when the attributes are
        // absent.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView)
        borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.TRANSPARENT)
        borderWidth = a.getDimension(R.styleable.CircleImageView_civ_border_width, 0f)
        a.recycle()
    }

    /**
     * The radius is half the shorter side, so the circle fits a non-square view. A 100 × 60 view
     * gives a radius of 30.
     */
    protected fun radius(): Float = Math.min(width, height) / 2f

    override fun onDraw(canvas: Canvas) {
        val r = radius()
        // The path is rebuilt on every draw because the size may have changed since the last one.
        clipPath.reset()
        clipPath.addCircle(width / 2f, height / 2f, r, Path.Direction.CW)
        // Saving and restoring confines the clip to the image, so the ring drawn afterwards is not
        // clipped.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
        // The ring is drawn only when it has a width and a visible colour.
        if (borderWidth > 0 && borderColor != Color.TRANSPARENT) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth
            // The stroke is centred on the circle, so the radius is pulled in by half the width.
            // With r = 50 and width 4, the stroke runs from 46 to 50 and stays inside the view.
            canvas.drawCircle(width / 2f, height / 2f, r - borderWidth / 2, borderPaint)
        }
    }
}
