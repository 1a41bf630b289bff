package lib.frame.view.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static helpers that delegate to {@link Glide}.
 */
public final class GlideHelper {
    /**
     * Static helpers only; no instances.
     */
    private GlideHelper() { }

    /**
     * Get the directory to be used as the photo cache.
     *
     * @param context A context
     * @return The photo cache location
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Callers must handle null, as the annotation allows.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Get the given sub-directory within the photo cache directory.
     *
     * @param context A context
     * @param subDirName The sub-directory name to be created in the photo cache
     * @return The sub-directory within the photo cache
     */
    @Nullable
    public static File getPhotoCacheSubDir(@NonNull Context context,
            @NonNull String subDirName) {
        return Glide.getPhotoCacheDir(context, subDirName);
    }

    /**
     * Get the raw {@link Glide} instance.
     *
     * @param context A context
     * @return The raw Glide instance
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Set the static Glide instance. Intended for tests only.
     *
     * @param glide The static Glide instance.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        // Replaces the shared static instance for every caller in the process.
        Glide.init(glide);
    }

    /**
     * Initialize the static Glide instance with the given builder. Intended for tests only.
     *
     * @param context A context
     * @param builder A builder with which to initialize the shared Glide instance
     *
     * @see #tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Pair with tearDown so later tests start from an uninitialized Glide.
        Glide.init(context, builder);
    }

    /**
     * Tears down the static Glide instance. Intended for tests only.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Releases the shared instance; the next Glide.get builds a new one.
        Glide.tearDown();
    }

    /**
     * Retrieves and creates if necessary a {@link ImageRequestManager} for the given context.
     *
     * @param context Any context.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Context context) {
        // Each of these overloads throws ClassCastException unless the manager Glide returns for
        // that target is an ImageRequestManager.
        return (ImageRequestManager) Glide.with(context);
    }

    /**
     * Retrieves and creates if necessary a {@link ImageRequestManager} for the given activity.
     *
     * @param activity The activity to use.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    /**
     * Retrieves and creates if necessary a {@link ImageRequestManager} for the given activity.
     *
     * @param activity The activity to use.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    /**
     * Retrieves and creates if necessary a {@link ImageRequestManager} for the given fragment.
     *
     * @param fragment The fragment to use.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * Retrieves and creates if necessary a {@link ImageRequestManager} for the given fragment.
     *
     * @param fragment The fragment to use.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull android.support.v4.app.Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * Retrieves and creates if necessary a {@link ImageRequestManager} for the given view.
     *
     * @param view The view to use to infer the context, activity or fragment.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull View view) {
        // Glide infers the owning fragment or activity from the view, which binds the request
        // lifecycle to it.
        return (ImageRequestManager) Glide.with(view);
    }
}
