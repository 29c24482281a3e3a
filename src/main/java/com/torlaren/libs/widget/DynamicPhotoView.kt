/*
 * Shows a post's photos inside this frame, choosing one of three inflated layouts by photo count
 * and making each image open the gallery page at its own index. setData clears earlier children
 * and then calls one builder. The builders can also be called directly, but they add views without
 * clearing and read fixed list indices, so the list must hold at least one, two or three entries
 * respectively.
 */
package com.torlaren.libs.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.common.lib.kit.util.ViewUtil
import com.oblelia.store.R
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.libs.kit.glide.ImageUtil
import com.scwang.smartrefresh.layout.util.DensityUtil

class DynamicPhotoView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    fun buildOnePhotoView(bean: DynamicsBean) {
        val list = bean.photo_list
        // Inflating with a null parent drops the XML root's layout params, so addView later gives
        // the item the frame's default params.
        val v = LayoutInflater.from(context).inflate(R.layout.dynamic_photo_item1, null)
        val img = v.findViewById<ImageView>(R.id.img_photo)
        val photo = list[0]
        // The longer side of the photo is fixed to 200dp, the other keeps the aspect ratio
        if (photo.width >= photo.height) {
            val w = DensityUtil.dp2px(200f)
            // Example: a 400x300 photo with w at 400px gives h = 300 * 400 / 400 = 300. Integer
            // division truncates, and a zero width falls back to a square.
            val h = if (photo.width > 0) photo.height * w / photo.width else w
            ViewUtil.setViewSize(img, w, h)
        } else {
            val h = DensityUtil.dp2px(200f)
            // Here height is greater than width. A 300x600 photo with h at 400px gives w = 300 *
            // 400 / 600 = 200.
            val w = photo.width * h / photo.height
            ViewUtil.setViewSize(img, w, h)
        }

        ImageUtil.displayImageNoCrop(list[0].url, img)
        // The whole item, not just the image, opens the gallery at the first photo.
        v.setOnClickListener { PageHelper.openDynamicGralleryPage(context, 0, bean) }
        addView(v)
    }

    fun buildTwoPhotoView(bean: DynamicsBean) {
        val list = bean.photo_list
        val v = LayoutInflater.from(context).inflate(R.layout.dynamic_photo_item2, null)
        ImageUtil.displayImageNoCrop(list[0].url, v.findViewById(R.id.img_photo1))
        ImageUtil.displayImageNoCrop(list[1].url, v.findViewById(R.id.img_photo2))
        v.findViewById<ImageView>(R.id.img_photo1)
                .setOnClickListener { PageHelper.openDynamicGralleryPage(context, 0, bean) }
        v.findViewById<ImageView>(R.id.img_photo2)
                .setOnClickListener { PageHelper.openDynamicGralleryPage(context, 1, bean) }
        addView(v)
    }

    fun buildMorePhotoView(bean: DynamicsBean) {
        val list = bean.photo_list
        val v = LayoutInflater.from(context).inflate(R.layout.dynamic_photo_item3, null)
        ImageUtil.displayImageNoCrop(list[0].url, v.findViewById(R.id.img_photo1))
        ImageUtil.displayImageNoCrop(list[1].url, v.findViewById(R.id.img_photo2))
        ImageUtil.displayImageNoCrop(list[2].url, v.findViewById(R.id.img_photo3))
        val txtNumber = v.findViewById<TextView>(R.id.tv_photo_number)
        // With five photos the label shows 2, the count beyond the three shown. With exactly three
        // it is hidden, though its text is still set to 0.
        txtNumber.visibility = if (list.size <= 3) View.GONE else View.VISIBLE
        txtNumber.text = (list.size - 3).toString()
        v.findViewById<ImageView>(R.id.img_photo1)
                .setOnClickListener { PageHelper.openDynamicGralleryPage(context, 0, bean) }
        v.findViewById<ImageView>(R.id.img_photo2)
                .setOnClickListener { PageHelper.openDynamicGralleryPage(context, 1, bean) }
        v.findViewById<ImageView>(R.id.img_photo3)
                .setOnClickListener { PageHelper.openDynamicGralleryPage(context, 2, bean) }
        addView(v)
    }

    /**
     * No photo shows nothing; any count other than 1 or 2 takes the three-image layout, which
     * reads the first three entries of photo_list.
     */
    fun setData(bean: DynamicsBean) {
        // Without this, repeated setData calls would stack one layout on top of another.
        removeAllViews()
        val list = bean.photo_list
        when {
            list.isEmpty() -> return
            list.size == 1 -> buildOnePhotoView(bean)
            list.size == 2 -> buildTwoPhotoView(bean)
            else -> buildMorePhotoView(bean)
        }
    }
}
