/*
 * Mutable pair of an image URL and a bottom-hidden flag.
 */
package com.torlaren.libs.kit.gallery

class ImageInfo(
    var url: String = "",
    var bottomHidden: Boolean = false
)
