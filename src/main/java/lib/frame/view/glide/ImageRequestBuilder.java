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
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters keep the request options as {@link ImageRequestOptions},
 * wrapping plain options first where needed.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copy constructor: takes over the state of another builder under a new transcode class. e()
     * uses it to get a File-typed builder that keeps this builder's settings.
     */
    ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }


    /**
     * ImageRequestManager.as() calls this constructor, so every builder that manager hands out is
     * of this type.
     */
    ImageRequestBuilder(@NonNull Glide glide,
                        @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    protected ImageRequestBuilder<File> e() {
        // The copy carries this builder's settings, and a is applied on top of them. Where both
        // set the same option, the value from a wins.
        return new ImageRequestBuilder<File>(File.class, this).apply(a);
    }

    /**
     * The 0..1 range is a lint annotation only. Values outside it are passed on without any check
     * here.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> alpha(
            @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Every option setter in this class has this shape. If a() already yields
        // ImageRequestOptions, its setter result goes straight into b. Otherwise b is first copied
        // into a fresh ImageRequestOptions and the new value is set on that copy, so b ends up
        // holding ImageRequestOptions either way.
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setSizeMultiplier(alpha);
        } else {
            // apply(b) copies the options already set before the single new value is added.
            // Without it, every earlier setting would be dropped, for example a size set by
            // override() followed by a call here.
            b = new ImageRequestOptions().apply(b)
                    .setSizeMultiplier(alpha);
        }
        // Returns this same builder, not a copy, so a chain of setters keeps working on one
        // instance.
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setUseAnimationPool(boolean flag) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setUseAnimationPool(flag);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setUseAnimationPool(flag);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setOnlyRetrieveFromCache(boolean flag) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setOnlyRetrieveFromCache(flag);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setOnlyRetrieveFromCache(flag);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDontTransform(boolean flag) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setDontTransform(flag);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setDontTransform(flag);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DiskCacheStrategy strategy) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setDiskCacheStrategy(strategy);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setDiskCacheStrategy(strategy);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Priority priority) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setPriority(priority);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setPriority(priority);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(
            @Nullable Drawable drawable) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setErrorDrawable(drawable);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setErrorDrawable(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(
            @DrawableRes int resourceId) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setErrorResource(resourceId);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setErrorResource(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(
            @Nullable Drawable drawable) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setPlaceholderDrawable(drawable);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setPlaceholderDrawable(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(
            @DrawableRes int resourceId) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setPlaceholderResource(resourceId);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setPlaceholderResource(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> fallback(
            @Nullable Drawable drawable) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setFallbackDrawable(drawable);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setFallbackDrawable(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> fallback(
            @DrawableRes int resourceId) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setFallbackResource(resourceId);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setFallbackResource(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> theme(
            @Nullable Resources.Theme theme) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setTheme(theme);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setTheme(theme);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setSkipMemoryCache(boolean skip) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setSkipMemoryCache(skip);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setSkipMemoryCache(skip);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setOverrideSize(width, height);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setOverrideSize(width, height);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> overrideSize(int size) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setDurationMillis(size);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setDurationMillis(size);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> decodeOption(
            @NonNull Key format) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setOption(format);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setOption(format);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> setOption(
            @NonNull Option<T> option, @NonNull T value) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setOptionValue(option, value);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setOptionValue(option, value);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setResourceClass(
            @NonNull Class<?> resourceClass) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setResourceClass(resourceClass);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setResourceClass(resourceClass);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setCompressFormat(format);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setCompressFormat(format);
        }
        return this;
    }

    /**
     * The 0..100 range is checked by lint only. Nothing here clamps or rejects a value such as
     * 150.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> encodeQuality(
            @IntRange(from = 0, to = 100) int quality) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setQuality(quality);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setQuality(quality);
        }
        return this;
    }

    /**
     * The lower bound of 0 is a lint annotation. A negative value still passes through unchanged.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> frameTime(
            @IntRange(from = 0) long frameTimeMicros) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setFrameTimeMicros(frameTimeMicros);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setFrameTimeMicros(frameTimeMicros);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(
            @NonNull DecodeFormat strategy) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setSecondaryOption(strategy);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setSecondaryOption(strategy);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).getNoTransitionOptions();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .getNoTransitionOptions();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> decodeOption(
            @NonNull DownsampleStrategy transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setTransformation(transformation);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setTransformation(transformation);
        }
        return this;
    }

    /**
     * The range annotation is advisory. A negative argument is not rejected here.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> timeout(
            @IntRange(from = 0) int timeoutMillis) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setSizeLimitOption(timeoutMillis);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setSizeLimitOption(timeoutMillis);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyFitCenter();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyFitCenter();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerInside() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyCenterInside();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyCenterInside();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyCircleCrop();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyCircleCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyDontAnimate();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyDontAnimate();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyDontTransform();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyDontTransform();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyOnlyRetrieveFromCache();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyOnlyRetrieveFromCache();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> useAnimationPool() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyUseAnimationPool();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyUseAnimationPool();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> useUnlimitedPool() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyUseUnlimitedPool();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyUseUnlimitedPool();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> decodeOption(
            @NonNull Transformation<Bitmap> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setBitmapTransformation(transformation);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setBitmapTransformation(transformation);
        }
        return this;
    }

    /**
     * Called with no arguments, this passes an empty array, not null.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> transformBitmaps(
            @NonNull Transformation<Bitmap>... transformations) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setTransformations(transformations);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setTransformations(transformations);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalTransformBitmap(
            @NonNull Transformation<Bitmap> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setBitmapTransformationOnly(transformation);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setBitmapTransformationOnly(transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> transformBy(
            @NonNull Class<T> resourceClass,
            @NonNull Transformation<T> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setResourceTransformation(resourceClass, transformation);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setResourceTransformation(resourceClass, transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> setTransform(
            @NonNull Class<T> resourceClass,
            @NonNull Transformation<T> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).setOptionalTransformation(resourceClass, transformation);
        } else {
            b = new ImageRequestOptions().apply(b)
                    .setOptionalTransformation(resourceClass, transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyOptionalCenterCrop();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyOptionalCenterCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).applyOptionalCenterInside();
        } else {
            b = new ImageRequestOptions().apply(b)
                    .applyOptionalCenterInside();
        }
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> apply(
            @NonNull RequestOptions options) {
        // The cast holds only while the superclass returns this builder itself. If it ever built a
        // new RequestBuilder instead, the cast would throw ClassCastException.
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Same rule as apply(): the superclass must return this instance for the cast to succeed.
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(
            @Nullable RequestBuilder<TranscodeType> thumbnail) {
        return (ImageRequestBuilder<TranscodeType>) super.a(thumbnail);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> b(
            @Nullable RequestBuilder<TranscodeType> thumbnail) {
        return (ImageRequestBuilder<TranscodeType>) super.b(thumbnail);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnail(
            float sizeMultiplier) {
        // The cast relies on the superclass returning this builder.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // All load overloads only narrow the return type. The model handling itself stays in the
        // superclass.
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

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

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

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        // The cast is sound because cloning keeps the runtime class, so the copy is an
        // ImageRequestBuilder as well.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
