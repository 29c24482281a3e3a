/*
 * Binds one recharge option row with its product name and price, and marks it selected when its
 * position equals selectedPosition. The recommended tag appears only on the selected row, and only
 * when that row is position 0.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telvivan.libs.widget.ChangeTextView
import com.torlaren.lettercircle.model.PayTypeBean
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder
import io.rong.imkit.R

class VipRechargeViewBinder : SimpleViewBinder<PayTypeBean.RechargeListBean>() {
    /**
     * Starts at 0, so the first row is selected by default. It is read only during binding, so
     * rows must be bound again after it changes.
     */
    var selectedPosition = 0

    override fun getLayoutId(): Int = com.torlaren.lettercircle.R.layout.binder_vip_recharge

    override fun onBindViewHolder(holder: SimpleViewHolder, item: PayTypeBean.RechargeListBean, position: Int) {
        val titleTV = holder.getView(R.id.tv_title) as ChangeTextView
        val valueTV = holder.getView(com.torlaren.lettercircle.R.id.tv_value) as ChangeTextView
        val root = holder.getView(com.torlaren.lettercircle.R.id.rootview) as LinearLayout
        val recommendTV = holder.getView(com.torlaren.lettercircle.R.id.tv_recommended) as TextView
        titleTV.text = item.product_name
        if (selectedPosition == position) {
            root.isSelected = true
            if (position == 0) {
                recommendTV.visibility = View.VISIBLE
            } else {
                recommendTV.visibility = View.GONE
            }
        } else {
            root.isSelected = false
            recommendTV.visibility = View.GONE
        }
        root.isSelected = (selectedPosition == position)
        // The price goes through toInt, so the text is always a whole number.
        valueTV.text = item.price.toInt().toString()
        a(item, root, position)
    }
}
