/*
 * Path ending exactly in ".gif" becomes Gif; anything else, including null, becomes Image.
 */
@file:JvmName("MediaItemFactory")

package com.torlaren.libs.kit.gallery

fun create(path: String?): MediaItem {
    return when {
        path != null && path.endsWith(".gif") -> MediaItem.Gif(path)
        else -> MediaItem.Image(path)
    }
}
