/*
 * Callback contract for toggling a bottom view and finishing.
 */
package com.torlaren.libs.kit.gallery

interface GalleryListener {
    fun onHideBottomView(hide: Boolean)
    fun onFinish()
}
