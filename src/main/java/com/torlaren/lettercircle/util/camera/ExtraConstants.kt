/*
 * Intent extra key for a preview video path, private to this file.
 */
package com.torlaren.lettercircle.util.camera

private const val EXTRA_VIDEO_PATH = "previewvideo"
