/*
 * Puts each list entry into the binder_greet layout through data binding. On a row tap it reports
 * the view, the current adapter position and the entry at that position.
 */
package com.torlaren.lettercircle.ui.adapter

import com.torlaren.lettercircle.R
import com.torlaren.libs.jetpack.binding.BaseListAdpater
import com.torlaren.libs.jetpack.binding.BaseViewHolder

class GreetAdapter: BaseListAdpater(){
    override fun getLayoutId(): Int {
        return R.layout.binder_greet
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 4 is the layout's data-binding variable id
        holder
            .binding
            .setVariable(4,list[position])
        // Applies the binding at once, so a recycled row shows the new entry before it is drawn
        // rather than on a later frame.
        holder.binding.executePendingBindings()
        holder
            .itemView
            .setOnClickListener {
                // adapterPosition and the item are both read at click time.
                val pos = holder.adapterPosition
                // A negative position means the row is no longer bound to an entry, such as during
                // removal, so the tap is dropped.
                if (pos < 0) return@setOnClickListener
                itemClick?.onItemClick(it,pos,list[pos])
            }
    }

}
