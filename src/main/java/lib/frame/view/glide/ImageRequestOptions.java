/*
 * Wraps Glide's RequestOptions so that each option can also be set under a second name that
 * returns this subclass, which keeps chained calls typed as ImageRequestOptions. Each overridden
 * base method forwards to a final set* or apply* method. That method calls the matching super
 * method explicitly and casts the result back to this class. Static with* factories start a new
 * instance and apply one setter. The static get* methods build one preset per transformation on
 * first use, lock it with lockShared, and return that same object to every later caller.
 */
package lib.frame.view.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Represents the options available for loading an image with Glide; every setter returns this type
 * so calls can be chained.
 */
@SuppressWarnings("unused")
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Lazily built presets, one per get* method. Each stays null until its getter first runs and
     * then holds a locked instance that every later call of that getter returns.
     */
    private static ImageRequestOptions cachedFitCenterOptions;
    private static ImageRequestOptions cachedCenterInsideOptions;
    private static ImageRequestOptions cachedCenterCropOptions;
    private static ImageRequestOptions cachedCircleCropOptions;
    private static ImageRequestOptions cachedNoTransformOptions;
    private static ImageRequestOptions cachedNoAnimationOptions;

    @CheckResult
    @Override
    @NonNull
    public RequestOptions theme(@Nullable Resources.Theme theme) {
        // Declared to return the base type. A caller chaining from theme() sees only
        // RequestOptions and must cast, or call setTheme directly, to reach the set* names on the
        // next call.
        return setTheme(theme);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Merges the options already set on other into this object through super.apply. Other may
        // be any BaseRequestOptions subclass, not only ImageRequestOptions.
        return setOptionsFrom(other);
    }

    /**
     * This override and the two-argument transform(Class, Transformation) override below take the
     * same arguments and differ only by name. This one forwards to setOptionalTransformation and
     * the other to setResourceTransformation.
     */
    @CheckResult
    @Override
    @NonNull
    public <Y> RequestOptions optionalTransform(@NonNull Class<Y> aClass, @NonNull Transformation<Y> transformation) {
        return setOptionalTransformation(aClass, transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions transforms(@NonNull Transformation<Bitmap>... richTransformations) {
        // This override is neither final nor static, so it cannot carry @SafeVarargs, and calls to
        // it with generic transformations draw an unchecked warning. Calling setTransformations
        // directly avoids that warning.
        return setTransformations(richTransformations);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float f) {
        // The annotation bounds f to 0 through 1. For example, 0.5 asks Glide to load at half the
        // target size, so a 400 by 300 view gets a 200 by 150 image.
        return setSizeMultiplier(f);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions override(int width, int height) {
        // Fixes the decode size apart from the target view's size. Both values go to
        // setOverrideSize untouched.
        return setOverrideSize(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        // The value is in microseconds, so the frame two seconds into a video is selected with
        // 2000000.
        return setFrameTimeMicros(frameTimeMicros);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return setCompressFormat(compressFormat);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy cacheStrategy) {
        return setDiskCacheStrategy(cacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return setDecodeFormat(decodeFormat);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return setDownsampleStrategy(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions signature(@NonNull Key signature) {
        // The signature becomes part of Glide's cache key, so giving a new key for the same source
        // misses results cached under the old one.
        return setSignature(signature);
    }

    @CheckResult
    @Override
    @NonNull
    public <T> RequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter T ties value to the option's type, so an Option<Integer> accepts only
        // an Integer. The pair is stored by super.set through setOptionValue.
        return setOptionValue(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Reaches super.transform(Transformation) through setBitmapTransformation. The class-keyed
        // form further down reaches super.transform(Class, Transformation) through
        // setResourceTransformation instead.
        return setBitmapTransformation(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions priority(@NonNull Priority priority) {
        return setPriority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions decode(@NonNull Class<?> dataClass) {
        // Names the resource class to decode to. The argument goes on to setResourceClass and then
        // to super.decode.
        return setResourceClass(dataClass);
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> RequestOptions transform(@NonNull Class<Y> aClass, @NonNull Transformation<Y> transformation) {
        return setResourceTransformation(aClass, transformation);
    }

    /**
     * Several boolean options share this signature; only the method name decides which setter
     * receives the flag.
     */
    @CheckResult
    @Override
    @NonNull
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean f) {
        return setUseUnlimitedSourcePool(f);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        // A null drawable is passed through as is, matching the @Nullable on
        // setPlaceholderDrawable.
        return setPlaceholderDrawable(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Goes to super.optionalTransform(Transformation), not super.transform. In Glide, the
        // optional form leaves alone a resource the transformation cannot handle rather than
        // failing the load.
        return setBitmapTransformationOnly(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions useAnimationPool(boolean f) {
        return setUseAnimationPool(f);
    }

    /**
     * copyOptions calls super.clone(), not this.clone(), which keeps this override and
     * copyOptions from calling each other in a loop.
     */
    @CheckResult
    @Override
    public ImageRequestOptions clone() {
        // Narrows the return type, so callers get an ImageRequestOptions copy without a cast.
        return copyOptions();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions fallback(@Nullable Drawable drawable) {
        return setFallbackDrawable(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions onlyRetrieveFromCache(boolean f) {
        return setRetrieveCachedOnly(f);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions error(@Nullable Drawable drawable) {
        return setErrorDrawable(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions skipMemoryCache(boolean f) {
        return setSkipMemoryCache(f);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions placeholder(@DrawableRes int i) {
        // Each int overload here pairs with a Drawable overload of the same name above. The
        // argument's static type decides which setter runs, so a @DrawableRes id reaches
        // setPlaceholderResource and a Drawable reaches setPlaceholderDrawable.
        return setPlaceholderResource(i);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions fallback(@DrawableRes int i) {
        return setFallbackResource(i);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions error(@DrawableRes int i) {
        return setErrorResource(i);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions override(int i) {
        // One value covers both sides. For example, override(200) asks for the same 200 by 200
        // size as override(200, 200).
        return setOverrideSize(i);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions encodeQuality(@IntRange(from = 0, to = 100) int i) {
        // The annotation limits quality to 0 through 100. The value goes to super.encodeQuality
        // through setQuality.
        return setQuality(i);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions disallowHardwareConfig() {
        return applyDisallowHardwareConfig();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions timeout(@IntRange(from = 0) int i) {
        // The annotation marks the timeout as non-negative. It reaches super.timeout through
        // setTimeout.
        return setTimeout(i);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions optionalCenterCrop() {
        // This override and the seven below it map one to one onto the base method of the same
        // name, each through an apply* wrapper. The optional forms leave a resource alone where
        // the transformation does not apply.
        return applyOptionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions centerCrop() {
        return applyCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions optionalFitCenter() {
        return applyOptionalFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions fitCenter() {
        return applyFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions optionalCenterInside() {
        return applyOptionalCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions centerInside() {
        return applyCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions optionalCircleCrop() {
        return applyOptionalCircleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions circleCrop() {
        return applyCircleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions dontTransform() {
        // Uses the same applyNoTransform call that getNoTransformOptions uses to build its shared
        // preset, so both paths set the same state.
        return applyNoTransform();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions dontAnimate() {
        return applyNoAnimation();
    }

    @Override
    @NonNull
    public RequestOptions autoClone() {
        // Sets no image option. It switches this object into the auto-cloning state that every
        // get* preset is built with.
        return lockShared();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float f) {
        // Each with* factory makes a fresh instance per call, so its result can be changed further
        // without touching any other caller's options.
        return new ImageRequestOptions().setSizeMultiplier(f);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy cacheStrategy) {
        // A new instance per call, as with every with* factory. Only the disk cache strategy
        // differs from Glide's defaults.
        return new ImageRequestOptions().setDiskCacheStrategy(cacheStrategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPriority(@NonNull Priority priority) {
        return new ImageRequestOptions().setPriority(priority);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new ImageRequestOptions().setPlaceholderDrawable(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderResource(@DrawableRes int i) {
        // The resource-id counterpart of withPlaceholderDrawable. It reaches
        // super.placeholder(int) through setPlaceholderResource.
        return new ImageRequestOptions().setPlaceholderResource(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new ImageRequestOptions().setErrorDrawable(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withErrorResource(@DrawableRes int i) {
        return new ImageRequestOptions().setErrorResource(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSkipMemoryCache(boolean f) {
        return new ImageRequestOptions().setSkipMemoryCache(f);
    }

    /**
     * Both sizes are marked non-negative here, while setOverrideSize and the override(int, int) override
     * carry no range annotation.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withOverrideSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        return new ImageRequestOptions().setOverrideSize(width, height);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withOverrideSize(@IntRange(from = 0) int i) {
        // One size for both sides. For example, withOverrideSize(120) gives the same request size
        // as withOverrideSize(120, 120).
        return new ImageRequestOptions().setOverrideSize(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSignature(@NonNull Key signature) {
        return new ImageRequestOptions().setSignature(signature);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getFitCenterOptions() {
        // The first call applies fitCenter and then locks. The transformation must be set before
        // lockShared so that the preset itself carries it. Every later call returns this same
        // object, and Glide's autoClone makes setter calls on it act on a copy.
        if (cachedFitCenterOptions == null) {
            cachedFitCenterOptions = new ImageRequestOptions().applyFitCenter().lockShared();
        }
        return cachedFitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getCenterInsideOptions() {
        if (cachedCenterInsideOptions == null) {
            // Built the same way as the fitCenter preset, but with centerInside applied before
            // locking.
            cachedCenterInsideOptions = new ImageRequestOptions().applyCenterInside().lockShared();
        }
        return cachedCenterInsideOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getCenterCropOptions() {
        if (cachedCenterCropOptions == null) {
            // Holds centerCrop. Any caller that changes the returned object gets a copy back, so
            // it must use the return value.
            cachedCenterCropOptions = new ImageRequestOptions().applyCenterCrop().lockShared();
        }
        return cachedCenterCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getCircleCropOptions() {
        if (cachedCircleCropOptions == null) {
            // Holds circleCrop. The preset is created once and then shared by every caller.
            cachedCircleCropOptions = new ImageRequestOptions().applyCircleCrop().lockShared();
        }
        return cachedCircleCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Unlike the get* presets, this returns a new unlocked instance carrying the given Bitmap
        // transformation.
        return new ImageRequestOptions().setBitmapTransformation(transformation);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getNoTransformOptions() {
        if (cachedNoTransformOptions == null) {
            // Shared preset with transformations turned off through applyNoTransform, locked like
            // the others.
            cachedNoTransformOptions = new ImageRequestOptions().applyNoTransform().lockShared();
        }
        return cachedNoTransformOptions;
    }

    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions withOptionValue(@NonNull Option<T> option, @NonNull T value) {
        // Fresh instance with one typed option value, set through setOptionValue.
        return new ImageRequestOptions().setOptionValue(option, value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withResourceClass(@NonNull Class<?> clazz) {
        return new ImageRequestOptions().setResourceClass(clazz);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        return new ImageRequestOptions().setDecodeFormat(decodeFormat);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFrameTimeMicros(@IntRange(from = 0) long frameTimeMicros) {
        // Fresh instance. The value is in microseconds, as in frame above.
        return new ImageRequestOptions().setFrameTimeMicros(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return new ImageRequestOptions().setDownsampleStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTimeout(@IntRange(from = 0) int i) {
        // Fresh instance with the timeout passed through setTimeout, which is marked non-negative.
        return new ImageRequestOptions().setTimeout(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withQuality(@IntRange(from = 0, to = 100) int i) {
        // Fresh instance. Quality is 0 through 100 per the annotation.
        return new ImageRequestOptions().setQuality(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return new ImageRequestOptions().setCompressFormat(compressFormat);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getNoAnimationOptions() {
        if (cachedNoAnimationOptions == null) {
            // The last of the six shared presets. Animation is disabled through applyNoAnimation
            // before locking.
            cachedNoAnimationOptions = new ImageRequestOptions().applyNoAnimation().lockShared();
        }
        return cachedNoAnimationOptions;
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setSizeMultiplier(@FloatRange(from = 0, to = 1) float f) {
        // Calls super.sizeMultiplier, not this.sizeMultiplier. The override above forwards back
        // here, so an unqualified call would loop until the stack overflows. Every set* and apply*
        // wrapper below follows this pattern. The cast assumes super hands back this object or a
        // copy with the same runtime class.
        return (ImageRequestOptions) super.sizeMultiplier(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setUseUnlimitedSourcePool(boolean f) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setUseAnimationPool(boolean f) {
        return (ImageRequestOptions) super.useAnimationPool(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setRetrieveCachedOnly(boolean f) {
        // Reaches super.onlyRetrieveFromCache. The boolean passes through unchanged.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy cacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(cacheStrategy);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPriority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPlaceholderDrawable(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPlaceholderResource(@DrawableRes int i) {
        // The int overload reaches super.placeholder(int). The Drawable setter above reaches
        // super.placeholder(Drawable).
        return (ImageRequestOptions) super.placeholder(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFallbackDrawable(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFallbackResource(@DrawableRes int i) {
        return (ImageRequestOptions) super.fallback(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setErrorDrawable(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setErrorResource(@DrawableRes int i) {
        // Error resource id for a failed load, passed to super.error(int).
        return (ImageRequestOptions) super.error(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setTheme(@Nullable Resources.Theme theme) {
        // The theme may be null, per the annotation. It goes to super.theme.
        return (ImageRequestOptions) super.theme(theme);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setSkipMemoryCache(boolean f) {
        return (ImageRequestOptions) super.skipMemoryCache(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOverrideSize(int width, int height) {
        // Width and height are handed to super.override exactly as given.
        return (ImageRequestOptions) super.override(width, height);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOverrideSize(int i) {
        // Single-size form, passed to super.override(int).
        return (ImageRequestOptions) super.override(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setSignature(@NonNull Key signature) {
        return (ImageRequestOptions) super.signature(signature);

    }

    @CheckResult
    public final ImageRequestOptions copyOptions() {
        // The cast holds as long as the copy keeps this object's runtime class, as Object.clone
        // does. No @NonNull is declared here, unlike the other wrappers.
        return (ImageRequestOptions) super.clone();

    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setOptionValue(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter keeps option and value matched before super.set stores them.
        return (ImageRequestOptions) super.set(option, value);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setResourceClass(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.decode(clazz);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (ImageRequestOptions) super.encodeFormat(compressFormat);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setQuality(@IntRange(from = 0, to = 100) int i) {
        // Quality 0 through 100 goes to super.encodeQuality. It is used together with the format
        // chosen by setCompressFormat.
        return (ImageRequestOptions) super.encodeQuality(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFrameTimeMicros(@IntRange(from = 0) long frameTimeMicros) {
        // A microsecond frame time, marked non-negative, passed to super.frame.
        return (ImageRequestOptions) super.frame(frameTimeMicros);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        return (ImageRequestOptions) super.format(decodeFormat);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyDisallowHardwareConfig() {
        // Takes no argument. It only toggles base state through super.disallowHardwareConfig.
        return (ImageRequestOptions) super.disallowHardwareConfig();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setTimeout(@IntRange(from = 0) int i) {
        return (ImageRequestOptions) super.timeout(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyCenterCrop() {
        // The non-optional centerCrop. This is the call behind both centerCrop() and the
        // getCenterCropOptions preset.
        return (ImageRequestOptions) super.centerCrop();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyFitCenter() {
        // Behind both fitCenter() and getFitCenterOptions.
        return (ImageRequestOptions) super.fitCenter();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyCenterInside() {
        return (ImageRequestOptions) super.centerInside();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyCircleCrop() {
        // Behind both circleCrop() and getCircleCropOptions.
        return (ImageRequestOptions) super.circleCrop();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Used by transform(Transformation) and withBitmapTransformation. It reaches the
        // Bitmap-only super.transform overload.
        return (ImageRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @SafeVarargs
    @NonNull
    public final ImageRequestOptions setTransformations(@NonNull Transformation<Bitmap>... transformations) {
        // @SafeVarargs is allowed here only because the method is final. The array goes to
        // super.transforms as is.
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setBitmapTransformationOnly(@NonNull Transformation<Bitmap> transformation) {
        // Despite its name, this goes to super.optionalTransform(Transformation), not
        // super.transform.
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setOptionalTransformation(@NonNull Class<T> aClass, @NonNull Transformation<T> transformation) {
        return (ImageRequestOptions) super.optionalTransform(aClass, transformation);
    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setResourceTransformation(@NonNull Class<T> aClass, @NonNull Transformation<T> transformation) {
        // Class-keyed counterpart of setOptionalTransformation. The same arguments reach
        // super.transform instead of super.optionalTransform.
        return (ImageRequestOptions) super.transform(aClass, transformation);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyNoTransform() {
        // Backs both dontTransform() and getNoTransformOptions.
        return (ImageRequestOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyNoAnimation() {
        // Backs both dontAnimate() and getNoAnimationOptions.
        return (ImageRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOptionsFrom(@NonNull BaseRequestOptions<?> other) {
        // Backs apply(). Values already set on other are merged into this object by super.apply.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    @NonNull
    public final ImageRequestOptions lock() {
        // Unlike most other base methods, lock is overridden directly with a narrower return type
        // rather than through a renamed setter.
        return (ImageRequestOptions) super.lock();
    }

    /** Applied to the cached shared presets before they are handed out. */
    @NonNull
    public final ImageRequestOptions lockShared() {
        // Calls super.autoClone directly. autoClone() above routes here, so calling this.autoClone
        // instead would recurse without end.
        return (ImageRequestOptions) super.autoClone();
    }
}
