/*
 * Glide transformation that center-crops an image to the requested size and then redraws it with
 * rounded corners into an ARGB_8888 bitmap. The corner radius is fixed in pixels at construction.
 * That radius is the only value behind equals, hashCode, getKey and the disk cache key, so
 * instances with the same radius share cached results.
 */
package com.torlaren.libs.kit.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 为Glide增加圆角效果
 */

public class RoundedCornersTransform extends BitmapTransformation {
    private float radius = 0f;
    private static final String CACHE_ID =
            "com.bumptech.glide.transformations.GlideRoundTransform";
    private static final byte[] CACHE_ID_BYTES = CACHE_ID.getBytes(Charset.forName("UTF-8"));

    public RoundedCornersTransform(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransform(Context context, int dp) {
        super();
        // Uses the system display density rather than the passed Context; for example, density 3.0
        // with the default 4 dp gives a 12 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    /**
     * Rounds the radius, so a 12.0 px radius yields the class name followed by 12.
     */
    public String getKey() {
        return RoundedCornersTransform.class.getName() + Math.round(radius);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Takes a pooled bitmap of the source size when one is returned, otherwise allocates a new
        // one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The clamped shader paints source pixels only inside the rounded rectangle, so the corner
        // areas outside it are not drawn.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the exact float radius; keep this in step with hashCode and updateDiskCacheKey.
        return o instanceof RoundedCornersTransform
                && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        int result = 356303905;
        result = Util.hashCode(result, Util.hashCode(radius));
        return result;
    }

    /**
     * Crops first so the corners are rounded on the final output size.
     */
    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap transformed = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, transformed);
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CACHE_ID_BYTES);
        // Adds the radius as 4 raw float bytes after the fixed id bytes.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
