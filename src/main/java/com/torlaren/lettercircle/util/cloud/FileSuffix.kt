/*
 * File extensions appended to object keys, one per BucketFile media kind.
 */
package com.torlaren.lettercircle.util.cloud

object FileSuffix {
    const val VIDEO_SUFFIX = ".mp4"
    const val IMAGE_SUFFIX = ".jpg"
    const val VOICE_SUFFIX = ".acc"
    const val TEXT_SUFFIX = ".txt"
}
