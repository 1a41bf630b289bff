/*
 * Replaces Glide's RequestManager with one whose builders are ImageRequestBuilder. The as()
 * override is where those builders are created. The superclass's asBitmap, asGif, asDrawable,
 * load, downloadOnly, download and asFile methods build their requests through as(), and that is
 * why each override here can cast its result. Default options go through setRequestOptions, so
 * they are handled there before being stored.
 */
package lib.frame.view.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {

    /**
     * All arguments pass unchanged to RequestManager, which runs this manager's requests along
     * with the given lifecycle.
     */
    public ImageRequestManager(@NonNull Glide glide,
                               @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Merges the given options into the manager's current defaults; setDefaultRequestOptions
     * replaces them instead.
     */
    @NonNull
    @Override
    public ImageRequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (ImageRequestManager) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public ImageRequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        return (ImageRequestManager) super.setDefaultRequestOptions(options);
    }

    /**
     * The instanceof check keeps an instance that already has the wanted type from being wrapped
     * again.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Plain options are wrapped so the stored options are always ImageRequestOptions.
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // The argument itself is not stored here; a new instance with its values applied is
            // stored in its place.
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));
        }
    }

    /**
     * Builds the builder directly instead of calling super, so every typed builder this manager
     * returns is an ImageRequestBuilder.
     */
    @CheckResult
    @NonNull
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Each load overload here yields a Drawable-typed builder, as asDrawable does, whatever the
     * model type.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * File-typed builder carrying the download-only options, which fetches data into the cache
     * without decoding it for display.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Same builder as downloadOnly, with the model already loaded.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    /**
     * File-typed builder made through as(File.class), without the download-only options.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

}
