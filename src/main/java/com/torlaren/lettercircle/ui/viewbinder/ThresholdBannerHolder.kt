/*
 * Supplies the views for an image banner. createView inflates the layout and keeps its image view.
 * onBind then picks one of three fixed drawables by page position and ignores the data value.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.torlaren.lettercircle.R
import com.zhouwei.mzbanner.holder.MZViewHolder

class ThresholdBannerHolder : MZViewHolder<Int> {
    private var bannerImage: ImageView? = null

    override fun createView(context: Context?): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.binder_threshbanner, null)
        bannerImage = rootView.findViewById(R.id.banner_image)
        return rootView
    }

    override fun onBind(context: Context?, position: Int, data: Int?) {
        // Positions other than 0 to 2 leave the image unchanged. If createView has not run yet,
        // bannerImage is null and ?. skips the call.
        when (position) {
            0 -> bannerImage?.setImageResource(R.drawable.img_verify_banner_1)
            1 -> bannerImage?.setImageResource(R.drawable.img_verify_banner_2)
            2 -> bannerImage?.setImageResource(R.drawable.img_verify_banner_3)
        }
    }

}
