/*
 * Keeps bitmaps in one process-wide static map by string key; adding under an existing key
 * replaces the earlier bitmap.
 */
package lib.frame.util;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache
{
	private static HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static void addBitmap(String key, Bitmap bmp)
	{
		cache.put(key, bmp);
	}

	public static Bitmap getBitmap(String key)
	{
		return cache.get(key);
	}

	public static void clearBitmaps()
	{
		cache.clear();
	}
}
