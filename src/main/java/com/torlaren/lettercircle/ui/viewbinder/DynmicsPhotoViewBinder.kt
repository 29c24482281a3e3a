/*
 * Shows one PhotoListBean in binder_dynmics_img. ImageOptions.DEFAULT.applyTo is given the view
 * and the status bar height read from the holder's context, and then the photo url is loaded
 * without cropping.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.widget.ImageView
import app.common.util.ImageOptions
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.PhotoListBean
import com.torlaren.libs.kit.glide.ImageUtil
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class DynmicsPhotoViewBinder :
    SimpleViewBinder<PhotoListBean>() {
    override fun onBindViewHolder(holder: SimpleViewHolder, item: PhotoListBean, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.binder_dynmics_img)
        val options = ImageOptions.DEFAULT
        options.applyTo(
            imageView,
            StatusBarUtil.getStatusBarHeight(SimpleViewBinder.getContext(holder.itemView))
        )
        ImageUtil.displayImageNoCrop(item.url, imageView)
        // Calls onItemClick directly with the image view's id, rather than going through bindClick
        // as the sibling binders do.
        imageView.setOnClickListener { this@DynmicsPhotoViewBinder.onItemClick(item, imageView.id, position) }
    }

    override fun getLayoutId(): Int {
        return R.layout.binder_dynmics_photo
    }
}
