/*
 * Binds one SystemCenterBean into an expandable row. The title always shows, a badge appears for
 * recommended entries, and isShow sets both the icon's selected state and whether the content text
 * is visible. Each branch sets visibility both ways, so a recycled row never keeps the previous
 * item's state.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.BaseConfig
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class SystemCenterViewBinder : SimpleViewBinder<BaseConfig.SystemCenterBean>() {
    override fun getLayoutId(): Int = R.layout.binder_system_center

    override fun onBindViewHolder(holder: SimpleViewHolder, item: BaseConfig.SystemCenterBean, position: Int) {
        val title = holder.getView(R.id.binder_system_center_title) as TextView
        val rl = holder.getView(R.id.binder_system_rl) as RelativeLayout
        val state = holder.getView(R.id.binder_system_state) as ImageView
        val icon = holder.getView(R.id.binder_system_icon) as ImageView
        val content = holder.getView(R.id.binder_system_center_content) as TextView
        title.text = item.q
        // Only is_recommend == 1 shows the badge; 0 or any other value hides it.
        if (item.is_recommend == 1) {
            state.visibility = View.VISIBLE
        } else {
            state.visibility = View.GONE
        }
        icon.isSelected = item.isShow
        if (item.isShow) {
            content.visibility = View.VISIBLE
        } else {
            content.visibility = View.GONE
        }
        // An empty list clears the text, so a recycled row does not keep the previous item's
        // text.
        if (item.a.isNotEmpty()) {
            content.text = item.a[0]
        } else {
            content.text = ""
        }
        // This call gets the row layout itself and comes after every view has been set.
        a(item, rl, position)
    }
}
