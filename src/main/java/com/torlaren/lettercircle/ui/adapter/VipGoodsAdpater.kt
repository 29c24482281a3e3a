/*
 * Binds each VIP product row from a RechargeListBean, showing the check mark, selected background,
 * name, current price and struck-through original price. The bean's select flag drives both the
 * check mark and the container's selected state, and the container is registered with
 * bindItemClick under its position. Only the first row shows a discount label, which is computed
 * from the ratio of price to original price.
 */
package com.torlaren.lettercircle.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.libs.kit.text.SpanBuilder

/**
 *购买vip适配
 */
class VipGoodsAdpater : BaseListAdpater<PayTypeBean.RechargeListBean>(layoutId = R.layout.adapter_vip_goods) {
    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        val itemView = holder.binding.root
        val data = dataList[position] as PayTypeBean.RechargeListBean
        val imgVipSel = itemView.findViewById<ImageView>(R.id.img_vip_sel) //是否选择
        // A null select counts as not selected here and again at the container below.
        imgVipSel.visibility = if (data.select == true) View.VISIBLE else View.GONE
        val toName = itemView.findViewById<TextView>(R.id.tv_cost) //折扣
        if (position == 0) {
            // The discount is expressed in tenths. A price of 30 against a cost_price of 60 gives
            // 300 / 60 = 5.0, shown as "5.0折".
            val curPic = data.price * 10
            val disPic = curPic / data.cost_price
            val disText = String.format("%.1f", disPic) + "折"
            toName.text = disText
            toName.visibility = View.VISIBLE
        } else {
            toName.visibility = View.GONE

        }

        val llGoods = itemView.findViewById<LinearLayout>(R.id.ll_goods) //选择
        llGoods.isSelected = data.select ?: false
        bindItemClick(llGoods, position)
        val tvGoodsName = itemView.findViewById<TextView>(R.id.tv_goods_name) //标签
        tvGoodsName.text = data.product_name

        val tvGoodsPrice = itemView.findViewById<TextView>(R.id.tv_goods_price) // 价格
        val privateSpanbuilder = SpanBuilder()
            .appendAbsoluteSize("￥", 12, true)
            .append(data.price.toInt().toString())
        tvGoodsPrice.text = privateSpanbuilder.text

        val tvGoodsOriginal = itemView.findViewById<TextView>(R.id.tv_goods_orginal) // 之前的价格
        tvGoodsOriginal.text = "￥" + data.cost_price
        // OR keeps the view's existing paint flags and adds the strike-through.
        tvGoodsOriginal.paintFlags = tvGoodsOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG //设置中间线
    }
}
