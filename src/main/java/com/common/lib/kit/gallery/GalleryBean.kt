package com.common.lib.kit.gallery

/**
 * What a gallery url shows: an animated gif or a still image (see getUrlType).
 */
sealed class GalleryBean(val url: String?) {
    class GalleryGifImageTarget(url: String) : GalleryBean(url)
    class GalleryImageTarget(url: String?) : GalleryBean(url)
}
