/*
 * Reports a tapped list row with its view, position and item.
 */
package com.torlaren.libs.jetpack.binding

import android.view.View

interface OnItemClickListener {
    fun onItemClick(itemView: View, position: Int, data: Any)
}
