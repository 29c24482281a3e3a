/*
 * Blurs a bitmap as a Glide BitmapTransformation. It first shrinks the image by the integer
 * sampling factor onto a pooled RGB_565 bitmap, then blurs that smaller copy with FastBlur at the
 * given radius. equals, hashCode and the disk cache key all come from radius and sampling, so
 * equal settings let Glide reuse cached results.
 */
package com.torlaren.libs.kit.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.glide.transformations.internal.FastBlur
import java.security.MessageDigest

/**
 * Blurs images.
 */
class BlurTransformation @JvmOverloads constructor(
	private val radius: Int = DEFAULT_RADIUS,
	private val sampling: Int = DEFAULT_SAMPLING
) : BitmapTransformation() {

	companion object {

		private const val VERSION = 1

		/**
		 * VERSION is part of the key bytes, so changing it makes earlier disk cache entries stop
		 * matching.
		 */
		private const val CACHE_KEY_PREFIX = "com.torlaren.libs.kit.glide.BlurTransformation.$VERSION"

		private const val DEFAULT_RADIUS = 25

		private const val DEFAULT_SAMPLING = 1
	}

	override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap  {
		val width = toTransform.width
		val height = toTransform.height
		// Integer division drops the remainder, so with sampling 2 a 1001x801 source gives a
		// 500x400 target.
		val scaledWidth = width / sampling
		val scaledHeight = height / sampling

		val bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.RGB_565)

		val canvas = Canvas(bitmap)
		// Scaling the canvas by 1/sampling lets the full-size source drawn at the origin fill the
		// smaller bitmap exactly, e.g. 1000x800 drawn into 500x400.
		canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
		val paint = Paint()
		// Bitmap filtering smooths the downscale instead of just dropping pixels.
		paint.flags = Paint.FILTER_BITMAP_FLAG
		canvas.drawBitmap(toTransform, 0f, 0f, paint)

		return FastBlur.blur(bitmap, radius, true)
	}

	override fun equals(other: Any?) =
		other is BlurTransformation && other.radius == radius && other.sampling == sampling

	// Fixed base value combined with the blur parameters
	override fun hashCode() = 254915493 + radius * 1000 + sampling * 10

    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
		// The key bytes join the prefix with the radius and sampling digits.
		messageDigest.update((CACHE_KEY_PREFIX + radius + sampling).toByteArray(Key.CHARSET))
	}
}
