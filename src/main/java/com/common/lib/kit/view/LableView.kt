/*
 * Text label that paints its own rounded background and an optional border ring behind the text,
 * with separate colors for the selected state. The constructor reads the styling attributes and
 * applies default padding. onSizeChanged records the view bounds in mRect, and onDraw uses those
 * bounds for both shapes. getOutterRadii supplies per-corner radii so that single corners can be
 * made square. setSelected forces a redraw, which makes onDraw switch to the selected colors.
 */
package com.common.lib.kit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.common.lib.R
import app.common.util.DensityUtil

class LableView : AppCompatTextView {
    companion object {
        private const val TAG = "LableView"
    }

    private val mDefaultBgColor = Color.parseColor("#FFFFFF") //默认背景色
    private val mDefaultBorderColor = Color.parseColor("#FFFFFF") //默认边框色
    private val mDefaultRadius = 30 //默认圆角半径
    private val mDefaultPaddingH = 8 //默认左右边距
    private val mDefaultPaddingV = 3 //默认上下边距
    private val mDefaultBorderWidth = 0 //默认边框宽度
    private val mDefaultTextSize = 14 //默认字体大小
    private var isTopLeftCorner = true
    private var isBottomLeftCorner = true
    private var isTopRightCorner = true
    private var isBottomRightCorner = true
    private var isHasBorder     = false
    private var mTvColor = 0
    private var mTextSelColor = 0
    private var mPaddingH: Int = mDefaultPaddingH
    private var mPaddingV: Int = mDefaultPaddingV
    private var mRadius: Int = mDefaultRadius
    private var mBgColor: Int = mDefaultBgColor
    private var mBgSelColor: Int = mDefaultBgColor
    private var mBorderColor: Int = mDefaultBorderColor
    private var mBorderSelColor: Int = mDefaultBorderColor
    private var mBorderWidth: Int = mDefaultBorderWidth
    private var mTextSize: Int = mDefaultTextSize
    /**
     * Drawing bounds for both shapes, filled in by onSizeChanged; until then it covers no area.
     */
    private var mRect: Rect = Rect()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LableView)
        if (array != null) {
            mBgColor    = array.getColor(R.styleable.LableView_bgColor, mDefaultBgColor)
            // getDimensionPixelSize returns its default unscaled, so an absent radius means 30 raw
            // pixels, whereas the padding defaults below are converted with DensityUtil.dp2px.
            mRadius     = array.getDimensionPixelSize(R.styleable.LableView_radius, mDefaultRadius)
            mTextSize   = array.getDimensionPixelSize(R.styleable.LableView_textSize, mDefaultTextSize)
            isHasBorder = array.getBoolean(R.styleable.LableView_hasBorder, false)
            mBorderColor    = array.getColor(R.styleable.LableView_borderColor, mDefaultBorderColor)
            mBgSelColor     = array.getColor(R.styleable.LableView_mBgSelColor, mDefaultBorderColor)
            mBorderSelColor = array.getColor(R.styleable.LableView_mBorderSelColor, mDefaultBorderColor)
            mBorderWidth    = array.getDimensionPixelSize(R.styleable.LableView_borderWidth, mDefaultBorderWidth)

            //直接设置上下左右圆角的属性
            isTopLeftCorner     = array.getBoolean(R.styleable.LableView_appTopLeftCorner,true)
            isTopRightCorner    = array.getBoolean(R.styleable.LableView_appTopRightCorner,true)
            isBottomLeftCorner  = array.getBoolean(R.styleable.LableView_appBottomLeftCorner,true)
            isBottomRightCorner = array.getBoolean(R.styleable.LableView_appBottomRightCorner,true)

            // 直接在attrs内设置颜色，不用再设置代码设置颜色
            mTvColor    = array.getColor(R.styleable.LableView_mTextColor, 0)
            mTextSelColor = array.getColor(R.styleable.LableView_mTextSelColor, 0)

            array.recycle()
        }
        gravity = Gravity.CENTER
        // The defaults apply only when no padding at all was given; if any one side is set, all
        // four sides stay as given.
        if (getPaddingStart() == 0 && getPaddingEnd() == 0
                && getPaddingTop() == 0 && getPaddingBottom() == 0) {
            mPaddingH = DensityUtil.dp2px(context, mDefaultPaddingH)
            mPaddingV = DensityUtil.dp2px(context, mDefaultPaddingV)
            setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV)
        }
    }

    /**
     * Builds the eight values RoundRectShape expects, an x and a y radius per corner. It starts
     * from mRadius everywhere and zeroes the pair for each corner flag that is false. With mRadius
     * 30 and only isTopLeftCorner false, the result is [0, 0, 30, 30, 30, 30, 30, 30].
     */
    private fun getOutterRadii(): FloatArray {
        val outterRadii = floatArrayOf(mRadius.toFloat(), mRadius.toFloat(), mRadius.toFloat(),
                mRadius.toFloat(), mRadius.toFloat(), mRadius.toFloat(),
                mRadius.toFloat(), mRadius.toFloat())

        if(!isTopLeftCorner){
            outterRadii[0] = 0f
            outterRadii[1] = 0f
        }
        if(!isTopRightCorner){
            outterRadii[2] = 0f
            outterRadii[3] = 0f
        }
        if(!isBottomLeftCorner){
            outterRadii[4] = 0f
            outterRadii[5] = 0f
        }
        if(!isBottomRightCorner){
            outterRadii[6] = 0f
            outterRadii[7] = 0f
        }
        return outterRadii
    }

    override fun onDraw(canvas: Canvas?) {
        // Text color is changed only when mTvColor is non-zero. When selected, mTextSelColor is
        // used unless it is 0, in which case mTvColor is used. A color whose int value is 0 is
        // therefore treated as unset.
        if (mTvColor != 0) setTextColor(if (isSelected) if (mTextSelColor != 0) mTextSelColor else mTvColor else mTvColor)

        canvas?.apply {
            val outterRadii = getOutterRadii()
            //背景
            if (mBgColor != 0) {
                // Skipped when mBgColor is 0; when selected, mBgSelColor fills the shape instead.
                val roundRectShape = RoundRectShape(outterRadii, null, null)
                val shapeDrawable = ShapeDrawable(roundRectShape)
                shapeDrawable.paint.color = if (isSelected) mBgSelColor else mBgColor
                shapeDrawable.setBounds(mRect)
                shapeDrawable.draw(this)
            }
            if (isHasBorder) {
                val w = mBorderWidth.toFloat()
                val inset = RectF(w, w, w, w)
                // The inner hole is inset on every side by the border width and keeps the outer
                // radii, so only a ring is filled. With mBorderWidth 2 and a 100x40 view, the hole
                // is 96x36, leaving a 2-pixel frame drawn over the background.
                val shapeDrawable = ShapeDrawable(RoundRectShape(outterRadii, inset, outterRadii))
                shapeDrawable.paint.color = if (isSelected) mBorderSelColor else mBorderColor
                shapeDrawable.setBounds(mRect)
                shapeDrawable.draw(this)
            }
        }
        // Called last so the text is drawn on top of the background and border.
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds start at 0,0 because onDraw paints in the view's local coordinates.
        mRect.left = 0//以下是设置Bounds四个点坐标参数
        mRect.top = 0
        mRect.bottom = h
        mRect.right = w
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Redraw so that onDraw picks the selected or normal colors.
        invalidate()
    }
}
