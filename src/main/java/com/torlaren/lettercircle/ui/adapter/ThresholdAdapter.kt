/*
 * Shows visitor cards in a list that seems endless, because a non-empty data set reports
 * Int.MAX_VALUE items and each position wraps back onto the data. Each card is half the screen
 * wide with a fixed aspect ratio and shows the distance or location, avatar, name and an
 * age/location line.
 */
package com.torlaren.lettercircle.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.libs.kit.text.SpanBuilder

class ThresholdAdapter : BaseListAdpater<VistorBean>(layoutId = R.layout.item_threshold) {

    override fun getItemCount(): Int {
        // An empty list must report 0 items, otherwise the modulo below would divide by zero.
        return if(dataList.size == 0) 0 else Int.MAX_VALUE
    }

    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        val root = holder.binding.root
        // With 3 visitors, position 7 binds item 7 % 3 = 1.
        val bean = dataList[position % dataList.size] as VistorBean
        val distance = root.findViewById<TextView>(com.oblelia.store.R.id.person_location)
        val mW = StatusBarUtil.getScreenWidth(root.context)/2
        // The height keeps a 168:265 ratio using integer division. A 1080-pixel-wide screen gives
        // mW 540 and mH 540*265/168 = 851.
        var mH = mW*265 / 168
        AppHelper.setViewSize(root.findViewById<View>(R.id.rl_rootview), mW, mH)
            .setActionByFlag(bean.distance =="0" ,{
                distance.text = bean.location
            }, {
                val spanBuilder =
                    SpanBuilder()
                        .appendForegroundColor(bean.distance, Color.parseColor("#FACE48"))
                distance.text = spanBuilder.text
            })
        AppHelper
            .setImage(root.findViewById(com.oblelia.store.R.id.person_headimg), bean.avatar)
            .setGuestName(root.findViewById(com.oblelia.store.R.id.nickname), bean.nick_name)
            .setText(root.findViewById(R.id.person_content),(bean.age.toString() +"岁/"+bean.location))
    }

}
