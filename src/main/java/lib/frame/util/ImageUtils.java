package lib.frame.util;

import android.graphics.BitmapFactory;

/**
 * Image file facts read without decoding the pixels.
 */
public class ImageUtils {

    /**
     * @return {width, height}, -1 each when the file is no image
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
