/*
 * Binds each recharge option with its title, a price led by a half-size currency sign, the row's
 * selected state and a badge. The badge is shown for the first item or any item whose is_try
 * equals 1. It reads "试用版" for a trial item and "热门" otherwise, on the same background drawable in
 * both cases.
 */
package com.torlaren.lettercircle.ui.adapter

import android.widget.TextView
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.telvivan.libs.widget.ChangeTextView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.model.PayTypeBean
import com.torlaren.libs.kit.text.SpanBuilder

class VipRchargeAdapter : BaseListAdpater<PayTypeBean.RechargeListBean>(layoutId = R.layout.binder_vip_recharge) {

    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        // Rows map one to one onto dataList, with no wrap-around.
        val bean = dataList[position] as PayTypeBean.RechargeListBean
        holder.binding.root.apply {
            val  price = findViewById<ChangeTextView>(R.id.tv_value)
            val  recommendView = findViewById<TextView>(R.id.tv_recommended)
            AppHelper
                .setVisibility(recommendView,position == 0 || bean.is_try == 1)
                .setText(findViewById(io.rong.imkit.R.id.tv_title), bean.product_name)
                .setIsSelect(findViewById(R.id.rootview), bean.select)
            //设置价格
             val privateSpanbuilder = SpanBuilder()
                    .appendRelativeSize("￥", 0.5f)
                    .append(bean.price.toInt().toString())
                // Only the integer part of price is shown, so 68.5 appears as ￥68.
                price.text = privateSpanbuilder.text
                // The badge text is set whether or not the badge is visible, since visibility was
                // already decided above.
                if(bean.is_try ==1){
                    recommendView.text = "试用版"
                    recommendView.setBackgroundResource(R.drawable.vip_recommended)
                }else{
                    recommendView.text = "热门"
                    recommendView.setBackgroundResource(R.drawable.vip_recommended)
                }
        }
    }
}
