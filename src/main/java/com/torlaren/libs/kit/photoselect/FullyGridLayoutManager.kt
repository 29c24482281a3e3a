package com.torlaren.libs.kit.photoselect

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that lets a list inside a scrolling page grow to its full height instead of scrolling by
 * itself.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = false

    override fun isAutoMeasureEnabled(): Boolean = true
}
