/*
 * Shows one full-size zoomable PhotoView per path. setData replaces the paths and redraws. Each
 * page's item is matched on its MediaItem kind to choose how Glide loads it.
 */
package com.torlaren.libs.kit.gallery

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.senab.photoview.PhotoView

/**
 * The pages of a ViewPager2 gallery: one zoomable photo per path; GIFs play.
 */
class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.Holder>() {

    private val paths = ArrayList<String>()

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    fun setData(list: List<String>) {
        // The adapter keeps its own copy of the paths, so later changes to the caller's list do
        // not reach it until setData is called again.
        paths.clear()
        paths.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = PhotoView(parent.context)
        // MATCH_PARENT makes each page fill the ViewPager2, which requires that of its pages.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val glide = Glide.with(holder.imageView)
        // A Gif item is loaded with asGif so it animates. An Image item is loaded as an ordinary
        // drawable.
        when (val item = create(paths[position])) {
            is MediaItem.Gif -> glide.asGif().load(item.path).into(holder.imageView)
            is MediaItem.Image -> glide.load(item.path).into(holder.imageView)
        }
    }

    override fun getItemCount(): Int = paths.size
}
