/*
 * Opens the PictureSelector image gallery from a fragment when one is given, otherwise from the
 * activity, with Glide loading thumbnails. It allows up to 9 picks, shows 4 per row, turns preview
 * off and compresses the picks. The picks come back through onActivityResult of that same fragment
 * or activity with request code 188.
 */
package com.torlaren.lettercircle.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.PictureSelector
import com.torlaren.libs.kit.glide.GlideEngine
import com.luck.picture.lib.config.PictureMimeType

object GalleryHelper {
    fun openPictureSelector(fragment: Fragment? = null, activity: FragmentActivity? = null) {
        // A non-null fragment wins even when an activity is also passed, so the fragment's
        // onActivityResult receives request code 188.
        val selector = if (fragment == null) {
            PictureSelector.create(activity)
        } else {
            PictureSelector.create(fragment)
        }
        // 进入相册
        selector.openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .maxSelectNum(9) // 最大图片选择数量

            .imageSpanCount(4) // 每行显示个数

            .selectionMode(2) // 多选


            .previewImage(false) //是否可预览图片


            .previewEggs(true) //预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)


            .compress(true) //是否压缩


            .forResult(188) //结果回调onActivityResult code
    }
}
