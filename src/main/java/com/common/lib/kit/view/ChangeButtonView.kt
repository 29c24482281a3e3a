/*
 * Button whose rounded GradientDrawable background and text swap between normal and pressed colors
 * as touch events arrive. The constructor reads the XML attributes once, then init builds the
 * drawable and installs a touch listener that passes each event's action to setColor. The value
 * setColor returns, taken from isTouchPass, decides whether the listener consumes the touch;
 * setOnClickListener clears that flag so the button's own click handling still runs.
 */
package com.common.lib.kit.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.common.lib.R

class ChangeButtonView : AppCompatButton {
    //设置填充颜色 关联构造方法 所以声明为私有
    private var pressedTvColor = 0
    private var normalTvColor = 0
    private var pressedBgColor = 0
    private var normalBgColor = 0

    //设置不可用状态背景
    private var unEnableBgColor   = Color.GRAY
    private var unEnableTvBgColor = Color.BLACK

    //设置圆角弧度
    private var cornerRadius = 5.0f
    /**
     * Shared by init and setColor: setColor recolors this same instance in place, so the
     * background changes without building a new drawable.
     */
    var gradientDrawable:GradientDrawable? = null
    //是否传递点击事件
    var isTouchPass = true

    //设置描边属性
    private var strokeWidth = 0f
    private var strokeColor = 0


    constructor(context: Context) : this(context, null) {}
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        pressedTvColor  = Color.BLACK
        pressedBgColor  = Color.GRAY
        normalTvColor   = Color.BLACK
        normalBgColor   = Color.GRAY
        val array       = context.obtainStyledAttributes(attrs, R.styleable.ChangeButtonView)
        if (array == null) return
        pressedTvColor  = array.getColor(R.styleable.ChangeButtonView_pressedTvColor, Color.BLACK) // 按下颜色
        normalTvColor   = array.getColor(R.styleable.ChangeButtonView_normalTvColor, Color.BLACK)
        pressedBgColor  = array.getColor(R.styleable.ChangeButtonView_pressedBgColor, Color.GRAY) //按下背景颜色
        normalBgColor   = array.getColor(R.styleable.ChangeButtonView_normalBgColor, Color.GRAY)
        strokeWidth     = array.getDimension(R.styleable.ChangeButtonView_strokeWidth, 0f)
        strokeColor     = array.getColor(R.styleable.ChangeButtonView_strokeColor, Color.GRAY)
        // The attribute default here is 0f, so when the attribute is absent the 5.0f initializer
        // is replaced and the corners are square.
        cornerRadius    = array.getDimension(R.styleable.ChangeButtonView_cornerRadius, 0f)
        array.recycle()
        // Must run after every attribute is read, because it copies the colors, stroke and radius
        // into the drawable.
        init()
    }

    private fun init() {
        // These padding values are raw pixels and are not scaled for density.
        setPadding(20, 0, 20, 0)
        gradientDrawable = GradientDrawable()
        gradientDrawable?.setColor(normalBgColor)
        gradientDrawable?.setStroke(strokeWidth.toInt(),strokeColor)
        gradientDrawable?.cornerRadius = cornerRadius
        setTextColor(normalTvColor)
        // The listener re-applies the drawable as background before recoloring, then returns
        // setColor's result; returning true consumes the event, so the button's own touch handling
        // never sees it.
        setOnTouchListener { _, event ->
            setBackgroundDrawable(gradientDrawable)
            setColor(event.action) //参数是event.getAction()  设置颜色
        }
        setBackgroundDrawable(gradientDrawable)
        elevation = 0f
    }

    //设置button的颜色
    fun setColor(action: Int): Boolean {
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                gradientDrawable?.setColor(pressedBgColor)
                setTextColor(pressedTvColor)
            }
            MotionEvent.ACTION_UP ->{
                gradientDrawable?.setColor(normalBgColor)
                setTextColor(normalTvColor)
            }
            MotionEvent.ACTION_CANCEL -> {
                gradientDrawable?.setColor(normalBgColor)
                setTextColor(normalTvColor)
            }
            // Moves and any other actions leave the colors unchanged, so a drag keeps the pressed
            // look until UP or CANCEL arrives.
            MotionEvent.ACTION_MOVE -> {
            }
            else -> {
            }
        }
        return isTouchPass
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // 设置点击监听后，触摸事件不再被消费，交由父类处理点击
        isTouchPass = false
    }
}
