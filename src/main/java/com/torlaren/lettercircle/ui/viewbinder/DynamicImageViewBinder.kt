/*
 * Loads a String image address into binder_img as a rounded image through ImageUtil, then wires
 * that same view's click through bindClick, so a tap is reported with the address and its
 * position.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.widget.ImageView
import com.torlaren.lettercircle.R
import com.torlaren.libs.kit.glide.ImageUtil
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class DynamicImageViewBinder : SimpleViewBinder<String>() {
    override fun onBindViewHolder(holder: SimpleViewHolder, item: String, position: Int) {
        val imgerurl = holder.getView<ImageView>(R.id.binder_img)
        ImageUtil.displayRoundImage(item, imgerurl, 4)
        bindClick(item, imgerurl, position)
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_dynamic_img
    }
}
