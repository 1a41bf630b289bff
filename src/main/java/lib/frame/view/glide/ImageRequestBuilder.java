/*
 * Wraps Glide's RequestBuilder so that each option setter, loader, and thumbnail or error request
 * returns ImageRequestBuilder instead of the base type. This keeps a whole chain typed to this
 * class. Every method forwards to a superclass method and casts the result. The casts hold because
 * the superclass calls used here return this builder (or, for clone, a copy of it), and because
 * ImageRequestManager creates its builders through its own as() override. Several setters have
 * names that differ from the superclass option they forward to. The forwarded call, not the name,
 * decides what each one sets.
 */
package lib.frame.view.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters return this type, so calls can be chained.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copy constructor: takes over the state of another builder under a new transcode class.
     * getDownloadOnlyRequest() uses it to get a File-typed builder that keeps this builder's settings.
     */
    ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }


    /**
     * Called from ImageRequestManager.as(), which passes itself as requestManager, so each builder
     * made there belongs to the manager that created it.
     */
    ImageRequestBuilder(@NonNull Glide glide,
                        @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The superclass calls this when it needs a File-typed request from this builder. Overriding
     * it keeps the returned copy an ImageRequestBuilder, so the casts in ImageRequestManager's
     * download methods still hold.
     */
    @Override
    @CheckResult
    @NonNull
    protected ImageRequestBuilder<File> getDownloadOnlyRequest() {
        // The copy carries this builder's settings, and DOWNLOAD_ONLY_OPTIONS is applied on top of
        // them. Where both set the same option, the value from DOWNLOAD_ONLY_OPTIONS wins.
        return new ImageRequestBuilder<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Forwards to sizeMultiplier, so the value scales the requested size. For example, 0.5 with an
     * 800x600 target asks for 400x300. The annotation limits it to 0 through 1.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> alpha(
            @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Every option setter in this class has this shape: the builder holds its own options,
        // and the superclass sets the value on this same builder (not a copy), so a chain of
        // setters keeps working on one instance.
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(alpha);
    }

    /**
     * Passes the flag straight through, so false clears the option and true sets it;
     * setDontTransform below cannot clear its option this way.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setUseAnimationPool(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * With true the request is answered only from the caches and never fetches from the source;
     * false turns that limit off again.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setOnlyRetrieveFromCache(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Only true has an effect. False returns this builder unchanged and does not undo an earlier
     * dontTransform(), so calling this with true and then false still leaves transformations off.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDontTransform(boolean flag) {
        return flag ? (ImageRequestBuilder<TranscodeType>) super.dontTransform() : this;
    }

    /**
     * Forwards to diskCacheStrategy, so the argument chooses what is written to and read from the
     * disk cache. Sampling during decode is set through the DownsampleStrategy overload of
     * decodeOption.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Forwards to priority, which orders this load against other pending loads.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Drawable shown when the load fails; the int overload takes a resource id for the same
     * purpose.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * Resource shown in the target while the load is still running.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(
            @DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(
            @DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    /**
     * Shown when the model passed to load is null, rather than the error image.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> fallback(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> fallback(
            @DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * Theme used when resource ids given to this builder are turned into drawables.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> theme(
            @Nullable Resources.Theme theme) {
        return (ImageRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * True makes the request neither read from nor write to the memory cache.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setSkipMemoryCache(boolean skip) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * Width and height in pixels replace the size the target would report.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Uses one value for both sides, so overrideSize(200) asks for the same size as override(200,
     * 200).
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> overrideSize(int size) {
        return (ImageRequestBuilder<TranscodeType>) super.override(size);
    }

    /**
     * Forwards to signature. The key becomes part of the cache keys, so changing it, for example
     * to a new version key, stops earlier cached results from matching.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> decodeOption(
            @NonNull Key format) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(format);
    }

    /**
     * Generics force the value to match the option's type T, so an Option<Integer> cannot receive
     * a String.
     */
    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> setOption(
            @NonNull Option<T> option, @NonNull T value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * Forwards to decode, which sets the class the source data is decoded into before transcoding
     * to TranscodeType.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setResourceClass(
            @NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * Format used when this request's bitmaps are encoded.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * Quality from 0 to 100, passed with the compress format when bitmaps are encoded.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> encodeQuality(
            @IntRange(from = 0, to = 100) int quality) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * Forwards to frame. The time is in microseconds, so 2000000 selects the video frame at two
     * seconds.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> frameTime(
            @IntRange(from = 0) long frameTimeMicros) {
        return (ImageRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Forwards to format, so the DecodeFormat argument sets the decode format, not a disk cache
     * strategy.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(
            @NonNull DecodeFormat strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.format(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * Forwards to downsample, which decides how far an image is scaled down while being decoded.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> decodeOption(
            @NonNull DownsampleStrategy transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(transformation);
    }

    /**
     * Time limit in milliseconds; zero is the lowest value the annotation allows.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> timeout(
            @IntRange(from = 0) int timeoutMillis) {
        return (ImageRequestBuilder<TranscodeType>) super.timeout(timeoutMillis);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    /**
     * Crops to a circle inside the target size.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
    }

    /**
     * No-argument form of setOnlyRetrieveFromCache(true).
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache() {
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(true);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> useAnimationPool() {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(true);
    }

    /**
     * Forwards to useUnlimitedSourceGeneratorsPool(true), which moves source loads onto an
     * unbounded thread pool.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> useUnlimitedPool() {
        return (ImageRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(true);
    }

    /**
     * Forwards to transform, so the bitmap transformation is required and replaces any set before.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> decodeOption(
            @NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Several transformations applied in the order given, each to the result of the one before.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> transformBitmaps(
            @NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Optional form: resource types the transformation cannot handle are skipped instead of making
     * the request fail.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalTransformBitmap(
            @NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Forwards to optionalTransform for the given resource class, so classes without a match are
     * left untransformed.
     */
    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> transformBy(
            @NonNull Class<T> resourceClass,
            @NonNull Transformation<T> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Forwards to the required transform for the given resource class.
     */
    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> setTransform(
            @NonNull Class<T> resourceClass,
            @NonNull Transformation<T> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * Merges the given options over this builder's current ones; values set in options win.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> apply(
            @NonNull BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Replaces any listener already set, rather than adding another.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }

    /**
     * The given builder is started only if this request fails, so the parameter name aside, it
     * acts as an error request.
     */
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(
            @Nullable RequestBuilder<TranscodeType> thumbnail) {
        return (ImageRequestBuilder<TranscodeType>) super.error(thumbnail);
    }

    /**
     * The thumbnail request runs alongside this one and is shown until the full result arrives.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnail) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnail);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    /**
     * Loads the same model at a fraction of the size, so 0.1 with a 1000x1000 target gives a
     * 100x100 preview.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnail(
            float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (ImageRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * Takes either a drawable or a raw resource id, as both annotations show.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Kept for the deprecated superclass method; it has no NonNull mark.
     */
    @Deprecated
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (ImageRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Returns a separate copy, so one configured builder can serve as a base for several loads
     * without them changing each other.
     */
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
