package com.torlaren.libs.jetpack.binding.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The binding adapters that the binding classes call from executeBindings.
 */
object ImageBinding {

    /**
     * Loads url into the view; placeholder shows while loading and on failure, and a radius above
     * 0 rounds the corners by that many px.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, radius: Int) {
        var options = RequestOptions().placeholder(placeholder).error(placeholder)
        if (radius > 0) options = options.transform(RoundedCorners(radius))
        Glide.with(view.context).load(url).apply(options).into(view)
    }

    /** VISIBLE when visible, else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun bindVisible(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun bindSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }
}
