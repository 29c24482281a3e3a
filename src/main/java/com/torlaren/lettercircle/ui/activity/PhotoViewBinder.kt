/*
 * Binds each image path in a list to a square ZoomImageView, loads the image into it, and opens
 * the gallery on tap only when the file passes checkImageRuler. checkImageRuler reads the image
 * bounds without decoding pixels and gets the byte size from getFileSize. When a check fails it
 * shows a toast and returns false, so the gallery is not opened.
 */
package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View

import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseManager
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.kit.gallery.GalleryActivity3
import com.torlaren.libs.widget.ZoomImageView
import com.mno.madapter.SimpleViewHolder
import com.mno.madapter.SimpleViewBinder

import app.common.util.DensityUtil
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.util.ViewUtil

import java.io.File
import java.io.FileInputStream

class PhotoViewBinder : SimpleViewBinder<String>() {


    override fun getLayoutId(): Int {
        return R.layout.binder_allphoto
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, item: String, position: Int) {
        val view = holder.getView<ZoomImageView>(R.id.binder_photo)
        // The side is a quarter of the screen width less 10 dp, e.g. a 1080 px screen with 10 dp =
        // 30 px gives (1080 - 30) / 4 ≈ 262 px.
        ViewUtil.setSquare(view, (StatusBarUtil.getScreenWidth(getContext(view)) - DensityUtil.dp2px(getContext(view), 10F)) / 4)
        ImageUtil.displayImageNoCrop(item, view)
        bindClick(item, view, position)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The file is checked on every tap, and the item view's Context is cast to
                // Activity, so a non-Activity context would throw ClassCastException here.
                if(checkImageRuler(getContext(view) ,File(item))){
                    GalleryActivity3.start(getContext(holder.itemView) as Activity,item,view, true);
                }
            }

        })
    }

    /**
     * Rejects gif files and photos smaller than 300x300 pixels or 40 KB.
     */
    private fun checkImageRuler(context: Context , file : File?) :Boolean {
        if (file == null) {
            return false
        }
        val path = file.path
        if (path.endsWith(".gif")) {
            BaseManager.showToast(context ,"不支持gif格式")
            return false
        }
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds only outWidth and outHeight are filled; if decoding fails they
        // stay -1 and the size check below rejects the file.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        // Both sides must be at least 300 px and the size strictly above 40960 bytes, so a 300x300
        // image of exactly 40960 bytes is rejected.
        return if (height >= 300 && width >= 300 && getFileSize(file) > 40 * 1024) {
            true
        } else {
            BaseManager.showToast(context ,"照片尺寸太小了，请换张清晰本人照片")
            false
        }
    }

    /**
     * Returns 0 for a missing file, otherwise the count that FileInputStream.available() reports;
     * the stream is closed in finally even if reading throws.
     */
    private fun getFileSize(f: File) :Long{
        var size: Long= 0
        if (f.exists()) {
            var fis : FileInputStream ?= null
            try {
                fis = FileInputStream(f)
                size = fis.available().toLong()
            } finally {
                fis?.close()
            }
        }
        return size
    }
}
