/*
 * A single shared scroll listener that ignores every scroll change a NestedScrollView reports.
 */
package com.torlaren.lettercircle.ui.activity

import androidx.core.widget.NestedScrollView

object NoOpScrollListener : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
}
