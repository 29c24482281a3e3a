/*
 * Fills a fixed set of six feature rows. The icon, title and description all come from three
 * parallel lists indexed by the row position, and the bound string item is never read.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.widget.ImageView
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class ThresholdViewBinder : SimpleViewBinder<String>() {
    /**
     * titles, descriptions and icons must stay the same length and in the same order, because one
     * position indexes all three.
     */
    var titles = listOf(
            "消息畅聊",
            "查看心动",
            "查看联系方式",
            "查看访客",
            "高级筛选",
            "查看距离"
    )
    var descriptions = listOf(
            "解锁聊天功能",
            "查看心动记录",
            "更快更方便联系",
            "访客记录全部可见",
            "寻找合适的人",
            "查看附近的人"
    )
    var icons = listOf(
            R.drawable.ic_vip_icon_power_1,
            R.drawable.ic_vip_icon_power_2,
            R.drawable.ic_vip_icon_power_3,
            R.drawable.ic_vip_icon_power_4,
            R.drawable.ic_vip_icon_power_5,
            R.drawable.ic_vip_icon_power_6
    )

    override fun getLayoutId(): Int = R.layout.binder_threshold

    override fun onBindViewHolder(holder: SimpleViewHolder, item: String, position: Int) {
        val iconImage = holder.getView(R.id.binder_icon) as ImageView
        val titleTV = holder.getView(R.id.binder_title) as TextView
        val descriptionTV = holder.getView(com.oblelia.store.R.id.binder_content) as TextView

        // position must be 0 to 5; a seventh row throws IndexOutOfBoundsException.
        iconImage.setImageResource(icons[position])
        titleTV.text = titles[position]
        descriptionTV.text = descriptions[position]
    }
}
