package com.torlaren.lettercircle.ui.adapter

import com.torlaren.lettercircle.config.ResourceConfig
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The member privileges banner: page n (1 to 6) shows privilege n's icon.
 */
class VipBannerAdapter(pages: List<Int>) : BannerImageAdapter<Int>(pages) {
    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
        holder.imageView.setImageResource(ResourceConfig.icons[(data - 1) % ResourceConfig.icons.size])
    }
}
