/*
 * Picks a gallery item type from a URL: a GIF target for ".gif" endings, a plain image otherwise.
 */
package com.common.lib.kit.gallery

fun getUrlType(url: String?): GalleryBean {

    // The match is case-sensitive, so "a.GIF" and a null url both take the image branch.
    return if (url != null && url.endsWith(".gif")) {
        GalleryBean.GalleryGifImageTarget(url)
    } else {
        GalleryBean.GalleryImageTarget(url)
    }

}
