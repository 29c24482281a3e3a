/*
 * Lists the two capture kinds, video or still image.
 */
package com.torlaren.lettercircle.util.camera

enum class CaptureMode { VIDEO, IMAGE }
