/*
 * Draws a two-dot horizontal slider for choosing an age range from 18 to 50 in 32 steps, and
 * reports the range through ProgressCallBack. onLayout turns the chosen ages into dot x positions
 * for the current width. A touch-down stores the dot under the finger in attachState, each move
 * shifts that dot within its bounds, getInterval turns both positions back into ages, and touch-up
 * releases the dot. chosenStartAge and chosenEndAge carry the range across layouts, and initAge
 * sets them from outside.
 */
package com.torlaren.libs.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

class AgeFiltrateView : View {

    companion object {
        private const val TAG = "AgeFiltrateView"
        private const val ATTACH_NO = "attach_no"
        private const val ATTACH_LEFT = "attach_left"
        private const val ATTACH_RIGHT = "attach_right"
    }

    private var viewWidth = 0  // view的Width
    private var rightLimit = 0f // 有效右边界
    private var stepValue = 0f  // 每步长度值
    private var progressCallBack: ProgressCallBack? = null  // 范围变化回调
    /**
     * Both dots share one origin, paddingLeft + normalDotRadius (60), which is where age 18 sits.
     */
    private val normalDotRadius = 20f // 固定点半径
    private val lineCenterY = 40f // 线/圆 中心（y轴）
    private val lineHeight = 8f // 线高度
    private val dotPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = Color.parseColor("#000000") }
    private val progressPaint = Paint().apply {
        color = Color.parseColor("#eeeeee")
        isDither = true
        isAntiAlias = true }

    private var leftDotX = 20f // 左点位置(x)
    private var rightDotX = 20f  // 右点位置(x)
    private val pressDotRadius = 40f // 按下范围
    private var leftDotRadius = normalDotRadius // 左点半径
    private var rightDotRadius = leftDotRadius  // 右点半径
    /**
     * Records which dot the current gesture drags; moves do nothing while it is ATTACH_NO.
     */
    private var attachState = ATTACH_NO // 默认是未吸附状态
    /**
     * The 32 steps between 18 and 50 give 33 selectable ages.
     */
    private val stepCount = 32  // 有效步长数量
    private var startValue = 18 // 起始值
    private var chosenStartAge = 18 // 已选起始年龄（initAge或拖动）
    private var chosenEndAge = 50 // 已选结束年龄
    private var paddingLeft = 40f // 图画Padding

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // 第一次摸到左还是右
    private fun dealActionDown(e: MotionEvent) {
        val x = e.x
        // The left dot is tested first, so when both dots lie within pressDotRadius of the finger,
        // the left one is taken.
        if (x >= leftDotX - pressDotRadius && x <= leftDotX + pressDotRadius
                && (attachState == ATTACH_LEFT || attachState == ATTACH_NO)) {
            // Enlarges the held dot from 20 to 40 until dealActionUp restores it.
            leftDotRadius = lineCenterY
            attachState = ATTACH_LEFT
            invalidate()
        } else if (x >= rightDotX - pressDotRadius && x <= rightDotX + pressDotRadius
                && (attachState == ATTACH_RIGHT || attachState == ATTACH_NO)) {
            rightDotRadius = lineCenterY
            attachState = ATTACH_RIGHT
            invalidate()
        } else {
            attachState = ATTACH_NO
        }
    }

    // 手指滑动 -> 是否超越边界
    private fun dealActionMove(e: MotionEvent) {
        val x = e.x
        when (attachState) {
            ATTACH_NO -> {}

            ATTACH_LEFT -> {
                // The bounds reuse lineCenterY (40) as the margin. With width 1000 the left dot
                // may reach x 40, left of the 60 origin; (40 - 60)/27.5 is -0.73, which toInt
                // truncates to 0, so the age stays 18.
                if (x < lineCenterY) return // 往左滑 不能小于左边界
                // The left dot can reach but not pass the right dot, so equal start and end ages
                // are allowed.
                if (x > rightDotX) return // 往右滑 不能超过右点
                leftDotX = x
                invalidate()
                getInterval()
            }

            ATTACH_RIGHT -> {
                if (x < leftDotX) return // 往左滑 不能小于左点
                // With width 1000 the right dot stops at 960; (960 - 60)/27.5 = 32.7 truncates to
                // 32, which is age 50.
                if (x > viewWidth - lineCenterY) return // 往右滑 不能超过右边界
                rightDotX = x
                invalidate()
                getInterval()
            }
        }
    }

    // 根据左右点位置计算年龄并回调
    private fun getInterval() {
        // Indices truncate toward zero, so a dot between two steps reports the lower age: x 100
        // with step 27.5 gives (100 - 60)/27.5 = 1.45, index 1, age 19.
        val leftIndex = ((leftDotX - (paddingLeft + normalDotRadius))/stepValue).toInt()
        val rightIndex = ((rightDotX - (paddingLeft + normalDotRadius))/stepValue).toInt()

        chosenStartAge = leftIndex + startValue
        chosenEndAge = rightIndex + startValue
        progressCallBack?.onAgeRangeChanged(leftIndex + startValue, rightIndex + startValue)
    }

    // 监听手指松开
    private fun dealActionUp() {
        attachState = ATTACH_NO
        leftDotRadius = normalDotRadius
        rightDotRadius = leftDotRadius
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 1 背景线
        canvas?.drawRect(paddingLeft, lineCenterY - lineHeight/2, rightLimit, lineCenterY + lineHeight/2, progressPaint)
        // 2 选中范围线
        canvas?.drawRect(leftDotX, lineCenterY - lineHeight/2, rightDotX, lineCenterY + lineHeight/2, dotPaint)
        // 3 左点
        canvas?.drawCircle(leftDotX, lineCenterY, leftDotRadius, dotPaint)
        // 4 右点
        canvas?.drawCircle(rightDotX, lineCenterY, rightDotRadius, dotPaint)
    }

    /**
     * Every layout pass places both dots at the chosen ages: the full range until initAge or a drag
     * chooses others.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // view宽
        viewWidth = width
        // 分析 -> 有效地界限
        rightLimit = width.toFloat() - paddingLeft
        // 每步长度值
        stepValue = (rightLimit - paddingLeft - normalDotRadius * 2)/ stepCount
        // 根据已选年龄分析 -> 参考点位置
        leftDotX = paddingLeft + normalDotRadius + (chosenStartAge - startValue) * stepValue
        rightDotX = paddingLeft + normalDotRadius + (chosenEndAge - startValue) * stepValue
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.action) {
            // Returning true for ACTION_DOWN claims the gesture, so the MOVE and UP events that
            // follow reach this view.
            MotionEvent.ACTION_DOWN -> {
                dealActionDown(event)
                return true
            }

            MotionEvent.ACTION_UP -> {
                dealActionUp()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                dealActionMove(event)
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    // 回调
    fun setProgressCallBack(c: ProgressCallBack?) {
        progressCallBack = c
    }

    // 初始范围（传0时默认start = 18 end = 50）
    fun initAge(startAge: Int, endAge: Int) {
        Log.e(TAG, "startAge==>$startAge")
        Log.e(TAG, "endAge==>$endAge")
        // A 0 stands for the full range; other values are used as given, with no clamping to
        // 18..50, and the callback is not called.
        val t1 = if (startAge == 0) 18 else startAge
        val t2 = if (endAge == 0) 50 else endAge
        // stepValue is 0 before the first layout, so a call made earlier places both dots at
        // paddingLeft + normalDotRadius until that layout places them at the ages kept here.
        // Example with stepValue 27.5: age 25 gives 60 + 7*27.5 = 252.5.
        chosenStartAge = t1
        chosenEndAge = t2
        leftDotX = paddingLeft + normalDotRadius + (t1 - startValue) * stepValue
        // Positions use the same origin as getInterval.
        rightDotX = paddingLeft + normalDotRadius + (t2 - startValue) * stepValue
        invalidate()
    }

    interface ProgressCallBack {
        fun onAgeRangeChanged(startAge: Int, endAge: Int)
    }
}
