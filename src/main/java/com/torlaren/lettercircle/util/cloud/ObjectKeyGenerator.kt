/*
 * Builds an object key for an upload as folder/userId_timeMillisRandom, adding -WIDTHxHEIGHT
 * before the suffix for image files.
 */
package com.torlaren.lettercircle.util.cloud

import android.graphics.BitmapFactory
import app.common.util.RandomUtils
import com.torlaren.lettercircle.model.AccountBean

object ObjectKeyGenerator {
    fun buildObjectKey(type: BucketFile, filepath: String? = null): String {
        val randomCode = "${AccountBean.getInstance().user_id}_${System.currentTimeMillis()}${
            RandomUtils.randomInRange(
                1000,
                9999
            )
        }"
        var fileCode: String
        if (type.suffix == FileSuffix.IMAGE_SUFFIX && filepath != null) {
            val options = BitmapFactory.Options()
            // Decodes only the image header, so width and height are read without loading pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filepath, options)
            val photoWidth = options.outWidth
            val photoHeight = options.outHeight
            // Example: user 7, time 1000 and random 4321 for an 800x600 avatar give
            // avatar/7_10004321-800x600.jpg.
            fileCode = randomCode + "-" + photoWidth + "x" + photoHeight + type.suffix
        } else {
            fileCode = randomCode + type.suffix
        }
        val fullPath = type.packName + "/" + fileCode

        return fullPath
    }
}
