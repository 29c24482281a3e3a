/*
 * Each banner page takes its url string, and Glide loads it into the page's image view, with the
 * request bound to that item view.
 */
package com.torlaren.lettercircle.ui.adapter

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Photo banner pages: one image per url.
 */
class CommonBannerAdapter(photoList: MutableList<String>) : BannerImageAdapter<String>(photoList) {
    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        Glide.with(holder.itemView).load(data).into(holder.imageView)
    }
}
