package com.common.lib.kit.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater

/**
 * Puts this adapter on rv with layoutManager (by default a grid of the adapter's spanCount columns when
 * it has one, else a vertical list), then runs func on rv; returns the adapter for chaining.
 */
fun <A : RecyclerView.Adapter<*>> A.bindRecyclerView(
    rv: RecyclerView,
    layoutManager: RecyclerView.LayoutManager? = null,
    func: RecyclerView.() -> Unit = {}
): A {
    val span = (this as? BaseListAdpater<*>)?.spanCount
    rv.layoutManager = layoutManager
        ?: if (span != null && span > 0) GridLayoutManager(rv.context, span) else LinearLayoutManager(rv.context)
    rv.adapter = this
    rv.func()
    return this
}
