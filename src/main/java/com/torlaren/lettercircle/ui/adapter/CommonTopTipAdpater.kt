/*
 * Shows a one-line tip built from the bound integer, which is set in a highlight colour between
 * two fixed text pieces.
 */
package com.torlaren.lettercircle.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.libs.kit.text.SpanBuilder

class CommonTopTipAdpater: BaseListAdpater<Int>(layoutId = R.layout.adapter_common_top) {

    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        val root = holder.binding.root
        val tvTip = root.findViewById<TextView>(R.id.tv_tip)
        // The count is turned into text with toString, so 3 appears as a coloured "3". Only that
        // part gets the foreground colour span.
        tvTip.text = SpanBuilder().append("有")
            .appendForegroundColor(dataList[position].toString(), Color.parseColor("#F7C521"))
            .append("人喜欢了你 点击喜欢立即匹配").text
    }

}
