/*
 * A Button that draws its own rounded, optionally stroked GradientDrawable background and swaps
 * background and text colors on touch down, up and cancel. The two-argument constructor reads
 * colors, stroke and radius from the ChangeButtonView styleable, then calls init to build the
 * drawable and attach a touch listener. Each touch event goes to setColor, whose returned
 * isTouchPass decides whether the listener consumes the touch. setOnClickListener sets isTouchPass
 * to false so clicks still fire, and setClickable toggles canClickable, which setColor checks
 * before recoloring.
 */
package com.telvivan.libs.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Button
import com.torlaren.lettercircle.R

/**
 * 一个自定义的Button，按下和抬起时切换背景色与字体颜色
 */
class ChangeButtonView : Button {
    private var pressedTvColor = Color.BLACK    //按下时的字体颜色
    private var normalTvColor = Color.BLACK // 正常状态的字体颜色

    /**
     * 作为onTouch的返回值，true时消费touch事件；设置点击监听后为false
     */
    var isTouchPass = true
    var canClickable = true
    var gradientDrawable: GradientDrawable? = null //背景drawable

    /**
     * Null attrs leaves every field at the getColor and getDimension defaults used below.
     */
    constructor(context: Context?) : this(context, null as AttributeSet?) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // With a null context, init never runs, so gradientDrawable stays null and the ?. calls
        // elsewhere do nothing.
        if (context == null)
            return
        val typedArray = context.obtainStyledAttributes(
            attrs,
                R.styleable.ChangeButtonView
        )
        typedArray?.run {
            // Values are read by position in the styleable array, so reordering the declared
            // attributes changes which field gets which value.
            pressedTvColor = getColor(4, Color.BLACK)
            normalTvColor = getColor(2, Color.BLACK)
            pressedBgColor = getColor(3, Color.GRAY)
            normalBgColor = getColor(1, Color.GRAY)
            strokeWidth = getDimension(6, 0f)
            strokeColor = getColor(5, Color.GRAY)
            cornerRadius = getDimension(0, 0f)
            recycle()
            // init must follow the reads so the drawable is built from the attribute values.
            init()
        }
    }

    /**
     * These initializers run before the constructor body despite their position, so the attribute
     * reads overwrite them.
     */
    private var pressedBgColor = Color.GRAY //按下时的背景色
    private var normalBgColor = Color.GRAY //正常状态的背景色
    /**
     * No attribute sets this, so it stays gray and is used only by setClickable(false).
     */
    private var noClickableBgColor = Color.GRAY    //不可点击时的背景色
    private var cornerRadius = 5f //圆角大小
    private var strokeWidth = 0f //边框宽度默认0
    private var strokeColor = 0 //边框颜色默认无色

    /**
     * 初始化drawable
     */
    private fun init() {
        gradientDrawable = GradientDrawable()
        val drawableColor = gradientDrawable!!
        drawableColor.setColor(normalBgColor)
        drawableColor.setStroke(strokeWidth.toInt(), strokeColor)
        drawableColor.cornerRadius = cornerRadius
        setTextColor(normalTvColor)
        // Returning true consumes the touch, so the Button never sees it and no click is
        // performed.
        setOnTouchListener { v, event ->
            setBackgroundDrawable(gradientDrawable)
            setColor(event.action)
        }
        setBackgroundDrawable(gradientDrawable!!)
    }

    /**
     * 修改颜色
     */
    override fun setClickable(state: Boolean) {
        this.canClickable = state
        // The view's own clickable flag follows the state, along with the colors and canClickable.
        super.setClickable(state)
        if (state) {
            gradientDrawable?.setColor(normalBgColor)
            setTextColor(normalTvColor)
        } else {
            gradientDrawable?.setColor(noClickableBgColor)
            // The disabled state changes only the background; the text keeps the normal color.
            setTextColor(normalTvColor)
        }
    }

    /**
     * 设置了点击监听后，touch事件不再被消费，点击才能触发
     * @param l
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        isTouchPass = false
    }

    /**
     * 统一处理touch事件
     * @param action MotionEvent的action
     * @return isTouchPass
     */
    fun setColor(action: Int): Boolean {
        //不能被点击时不改变颜色
        if (!canClickable) return isTouchPass
        // Other actions, such as ACTION_MOVE, fall to else and keep the current colors.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                gradientDrawable?.setColor(pressedBgColor)
                setTextColor(pressedTvColor)
            }
            MotionEvent.ACTION_UP -> {
                gradientDrawable?.setColor(normalBgColor)
                setTextColor(normalTvColor)
            }
            MotionEvent.ACTION_CANCEL -> {
                gradientDrawable?.setColor(normalBgColor)
                setTextColor(normalTvColor)
            }
            else -> {
            }
        }
        return isTouchPass
    }
}
