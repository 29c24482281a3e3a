package com.torlaren.lettercircle.ui.adapter

import com.torlaren.lettercircle.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The member privileges banner: page n (1 to 6) shows privilege n's picture.
 */
class VipBannerAdapter(pages: List<Int>) : BannerImageAdapter<Int>(pages) {
    private val pictures = intArrayOf(
        R.drawable.ic_vip_icon_power_1, R.drawable.ic_vip_icon_power_2, R.drawable.ic_vip_icon_power_3,
        R.drawable.ic_vip_icon_power_4, R.drawable.ic_vip_icon_power_5, R.drawable.ic_vip_icon_power_6
    )

    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
        holder.imageView.setImageResource(pictures[(data - 1) % pictures.size])
    }
}
