/*
 * Draws a thin light grey line after each item of a RecyclerView. getItemOffsets reserves the
 * space for the line, and onDraw fills that space for every child that is currently attached.
 */
package com.torlaren.libs.kit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-pixel light grey line between list items: under each item of a vertical list
 * (orientation 1, RecyclerView.VERTICAL), right of each item of a horizontal one.
 */
class DividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * The width is half the density, rounded down, with 1 as the least. Density 3 gives 1.5, so 1
     * px. Density 4 gives 2 px.
     */
    private val size = Math.max(1, (context.resources.displayMetrics.density / 2).toInt())
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The line's space is added below an item in a vertical list, and to its right in any
        // other orientation. onDraw paints into exactly that gap.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom.toFloat()
                // The line runs across the list's width, minus its left and right padding,
                // starting at the child's bottom edge.
                c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + size, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, parent.paddingTop.toFloat(), left + size, (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
