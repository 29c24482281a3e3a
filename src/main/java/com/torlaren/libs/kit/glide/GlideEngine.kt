/*
 * Loads every image for the picture selector through Glide, using the context the selector passes
 * in. Plain previews load as they are. The variant with a callback reports when loading starts and
 * ends. Folder covers and grid cells are center-cropped.
 */
package com.torlaren.libs.kit.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * The image loader the picture selector shows its folders, grid and previews with (the served selector has none of its
 * own, and each gallery request hands this one in).
 */
object GlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?,
                           callback: OnImageCompleteCallback?) {
        // The indicator is shown before the request starts. It is hidden both when the image
        // arrives and when loading fails, so a failed load does not leave it showing.
        callback?.onShowLoading()
        Glide.with(context).load(url).into(object : DrawableImageViewTarget(imageView) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The super call puts the drawable into the view before the indicator is hidden.
                super.onResourceReady(resource, transition)
                callback?.onHideLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // centerCrop scales the picture to cover the whole view and trims the overflow, so
        // thumbnails keep their proportions without empty bands.
        Glide.with(context).load(url).apply(RequestOptions().centerCrop()).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions().centerCrop()).into(imageView)
    }
}
