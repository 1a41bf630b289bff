/*
 * Glide bitmap transformation that fits the source inside the requested size and, when borderWidth
 * is non-zero, wraps the fitted image in a stroked border. Unlike the center-crop variant, the
 * bordered output takes its size from the fitted image, not from the requested box. Border width
 * and color feed equals, hashCode and the disk cache key, so each border setting is cached
 * separately.
 */
package lib.frame.view.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import lib.frame.util.BitmapUtil;

public class GlideFitCenterTransform extends BitmapTransformation {

    private static final int VERSION = 1;
    /**
     * Changing VERSION changes this string, and with it the hash and disk cache key of every
     * instance.
     */
    private static final String CACHE_KEY_STRING = "lib.frame.utils.GlideFitCenterTransform." + String.valueOf(VERSION);
    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_STRING.getBytes(CHARSET);

    public GlideFitCenterTransform() {
        this(0, 0);
    }

    /**
     * 给fitCenter添加边框
     *
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     */
    public GlideFitCenterTransform(int borderWidth, int borderColor) {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Deprecated
    public GlideFitCenterTransform(Context context) {
        this();
    }

    @Deprecated
    public GlideFitCenterTransform(BitmapPool bitmapPool) {
        this();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        Bitmap bitmap;
        // With no border the fitted bitmap is returned directly.
        if (borderWidth == 0) {
            bitmap = BitmapUtil.fitCenter(pool, toTransform, outWidth, outHeight);
        } else {
            // Space for the image once a border is taken from each side. Example: outWidth 100
            // with borderWidth 5 leaves 90.
            int imageWidth = outWidth - borderWidth * 2;
            int imageHeight = outHeight - borderWidth * 2;
            Bitmap temp = BitmapUtil.fitCenter(pool, toTransform, imageWidth, imageHeight);
            // The result is sized from temp's actual dimensions plus the border on each side,
            // because the fitted image may be smaller than the inner box in one dimension. If temp
            // comes back 90x45 with borderWidth 5, the result is 100x55.
            bitmap = pool.get(temp.getWidth() + borderWidth * 2, temp.getHeight() + borderWidth * 2, Bitmap.Config.ARGB_8888);

            // The lock is shared through BitmapUtil and released in finally even when drawing
            // throws.
            BitmapUtil.BITMAP_DRAWABLE_LOCK.lock();
            try {
                Canvas canvas = new Canvas(bitmap);
                // Clears the pooled bitmap to transparent before drawing.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // The rectangle is inset by half the stroke width because the stroke straddles its
                // path; with width 6 the edges lie 3 pixels in, so the stroke spans the outer 6.
                RectF rectf = new RectF(borderWidth / 2, borderWidth / 2, bitmap.getWidth() - borderWidth / 2, bitmap.getHeight() - borderWidth / 2);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
                canvas.drawRect(rectf, borderPaint);
                canvas.drawBitmap(temp, borderWidth, borderWidth, BitmapUtil.DEFAULT_PAINT);
                BitmapUtil.clear(canvas);
            } finally {
                BitmapUtil.BITMAP_DRAWABLE_LOCK.unlock();
            }
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on border width and color.
        return o instanceof GlideFitCenterTransform && ((GlideFitCenterTransform) o).borderWidth == borderWidth && ((GlideFitCenterTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return CACHE_KEY_STRING.hashCode() + borderWidth + borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY_BYTES);
        // Width and color are each appended as 4 big-endian bytes after the class key bytes.
        byte[] roundData = ByteBuffer.allocate(4).putInt(borderWidth).array();
        messageDigest.update(roundData);
        byte[] borderData = ByteBuffer.allocate(4).putInt(borderColor).array();
        messageDigest.update(borderData);
    }

    /**
     * Reconfigured with color and width on every bordered transform before drawing.
     */
    private Paint borderPaint = new Paint();
    private final int borderWidth;
    private final int borderColor;
}
