package com.torlaren.libs.jetpack.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are inflated from getLayoutId() through data binding; the subclass
 * binds each item of [list] in onBindViewHolder and may report clicks to [itemClick].
 */
abstract class BaseListAdpater : RecyclerView.Adapter<BaseViewHolder>() {

    var list: List<Any> = ArrayList()
        private set

    var itemClick: OnItemClickListener? = null

    abstract fun getLayoutId(): Int

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClick = listener
    }

    fun setData(data: List<Any>) {
        list = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), getLayoutId(), parent, false
        )
        return BaseViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size
}
