package com.torlaren.libs.kit.gallery

/**
 * One file shown by the gallery: a GIF is played, anything else is shown as a still image.
 */
sealed class MediaItem(val path: String?) {
    class Image(path: String?) : MediaItem(path)
    class Gif(path: String) : MediaItem(path)
}
