/*
 * Gives access to one private SharedPreferences file named sp_data. Each put opens an editor and
 * calls apply, which updates the in-memory values at once and writes to disk later.
 */
package lib.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file.
 */
public class SpUtils {
    private static final String FILE_NAME = "sp_data";
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        // The application context is used so that a handle never holds on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light handle on the file; the platform caches the file itself.
     */
    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
