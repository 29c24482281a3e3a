package com.common.lib.kit.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.RootOnlyBinding

/**
 * The list adapter of the screens: every row inflates layoutId through data binding and, when
 * variableId is given, gets its item bound to that variable. spanCount, when given, is the column count
 * bindRecyclerView lays the rows out in. A click on a row, or on a view a subclass hands to
 * bindItemClick, goes to the RecyclerviewItemClick set with setItemClick.
 */
abstract class BaseListAdpater<T>(
    private val variableId: Int? = null,
    val spanCount: Int? = null,
    private val layoutId: Int? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    @get:JvmName("dataList")
    val dataList: MutableList<T> = mutableListOf()

    fun getDataList(): MutableList<T> = dataList

    private var itemClick: RecyclerviewItemClick<T>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = layoutId ?: 0
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false)
            ?: RootOnlyBinding(inflater.inflate(layout, parent, false))
        return BaseViewHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    /** The item is bound to variableId before onBindViewData, so a subclass that binds more needs no super call. */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        variableId?.let {
            holder.binding.setVariable(it, dataList[position])
            holder.binding.executePendingBindings()
        }
        onBindViewData(holder, position, payloads)
    }

    open fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemClick(holder.itemView, position)
    }

    /** The click takes the row's position at the time of the click: rows may have been inserted above it since it was bound. */
    fun bindItemClick(view: View, position: Int) {
        view.setOnClickListener {
            var row = view
            while (row.parent !is RecyclerView && row.parent is View) row = row.parent as View
            val at = (row.parent as? RecyclerView)?.getChildAdapterPosition(row)?.takeIf { it != RecyclerView.NO_POSITION } ?: position
            if (at < dataList.size) itemClick?.setItemClick(view, at, dataList[at])
        }
    }

    fun setItemClick(click: RecyclerviewItemClick<T>): BaseListAdpater<T> {
        itemClick = click
        return this
    }

    /** Replaces the rows with list. */
    fun setData(list: List<T>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setMultipleData(list: List<T>) = setData(list)

    fun addData(list: List<T>) {
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun addData(item: T) {
        dataList.add(item)
        notifyItemInserted(dataList.size - 1)
    }

    fun addData(index: Int, item: T) {
        dataList.add(index, item)
        notifyItemInserted(index)
    }

    fun removeData(item: T) {
        val index = dataList.indexOf(item)
        if (index < 0) return
        dataList.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, dataList.size - index)
    }

    /** Puts item at position and redraws that row. */
    fun notifyData(item: T, position: Int) {
        if (position !in dataList.indices) return
        dataList[position] = item
        notifyItemChanged(position)
    }
}
