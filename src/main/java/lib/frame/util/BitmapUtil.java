package lib.frame.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;

/**
 * Glide's bitmap transformations, with the lock and paint they draw with, for transformations
 * that draw more on top.
 */
public class BitmapUtil {
    /** Glide's lock around drawing into pooled bitmaps. */
    public static final Lock BITMAP_DRAWABLE_LOCK = TransformationUtils.getBitmapDrawableLock();
    public static final Paint DEFAULT_PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    public static Bitmap centerCrop(@NonNull BitmapPool pool, @NonNull Bitmap inBitmap, int width, int height) {
        return TransformationUtils.centerCrop(pool, inBitmap, width, height);
    }

    public static Bitmap fitCenter(@NonNull BitmapPool pool, @NonNull Bitmap inBitmap, int width, int height) {
        return TransformationUtils.fitCenter(pool, inBitmap, width, height);
    }

    /**
     * Lets go of the canvas's bitmap.
     */
    public static void clear(Canvas canvas) {
        canvas.setBitmap(null);
    }
}
