/*
 * Holds one image request's settings: target size, placeholder and error resources, scale type,
 * blur and circle flags. The setters return the same object, so calls can be chained. The
 * companion keeps one shared default that is created lazily and that createInstance can replace.
 * ImageUtil.displayImage reads only circle and loadingResId.
 */
package com.torlaren.libs.kit.glide

import android.widget.ImageView

class ImageLoadOptions {

    companion object {

        const val UNSET = -1

        private var mInstance: ImageLoadOptions? = null

        /**
         * On the first call with no earlier createInstance, this builds an instance with both
         * resource ids set to UNSET; later calls return that same object.
         */
        fun getOrCreate():ImageLoadOptions{
            if (mInstance == null) {
                mInstance = ImageLoadOptions(UNSET, UNSET)
            }
            return mInstance as ImageLoadOptions
        }

        fun createInstance(loadingResId:Int,errorResId:Int)
        {
            mInstance = ImageLoadOptions(loadingResId, errorResId)
        }
    }

    var width: Int = UNSET
    var height: Int = UNSET
    var loadingResId = UNSET
    var loadErrorResId = UNSET
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    var isBlur:Boolean = false
    var circle:Boolean = false

    constructor()

    constructor(loadingResId:Int,loadErrorResId:Int)
    {
        this.loadingResId = loadingResId
        this.loadErrorResId = loadErrorResId
    }

    fun setWidthHeight(width:Int,height:Int): ImageLoadOptions {
        this.width = width
        this.height = height
        return this
    }

    /**
     * This sets both the loading and the error resource to the same id.
     */
    fun setLoadingResId(id:Int): ImageLoadOptions {
        this.loadingResId = id
        this.loadErrorResId = id
        return this
    }

    fun setIsBlur(isBlur:Boolean): ImageLoadOptions {
        this.isBlur = isBlur
        return this
    }

    fun setIsCircle(isCircle:Boolean?): ImageLoadOptions {
        // A null argument throws NullPointerException through the !! operator.
        this.circle = isCircle!!
        return this
    }

}
