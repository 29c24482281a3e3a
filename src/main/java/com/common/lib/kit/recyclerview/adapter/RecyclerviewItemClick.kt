package com.common.lib.kit.recyclerview.adapter

import android.view.View

/**
 * A click on a list row (or on one of its views bound with bindItemClick), with the row's data.
 */
abstract class RecyclerviewItemClick<T> {
    open fun setItemClick(view: View, position: Int, data: T) {}
}
