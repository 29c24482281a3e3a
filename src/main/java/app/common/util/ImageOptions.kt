package app.common.util

import android.widget.ImageView

/**
 * How a photo sits in its view: the scale type, and a top padding (the status bar's height for photos
 * drawn under it).
 */
class ImageOptions(private val scaleType: ImageView.ScaleType) {

    fun applyTo(view: ImageView, paddingTop: Int) {
        view.scaleType = scaleType
        view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, view.paddingBottom)
    }

    companion object {
        @JvmField
        val DEFAULT = ImageOptions(ImageView.ScaleType.FIT_CENTER)
    }
}
