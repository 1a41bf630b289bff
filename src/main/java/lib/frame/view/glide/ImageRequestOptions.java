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

import com.bumptech.glide.b.b.i;
import com.bumptech.glide.b.b_2;
import com.bumptech.glide.b.j;
import com.bumptech.glide.b.n;
import com.bumptech.glide.f.g;
import com.bumptech.glide.l;

/**
 * Represents the options available for loading an image with Glide; every setter returns this type
 * so calls can be chained.
 */
@SuppressWarnings("unused")
public final class ImageRequestOptions extends com.bumptech.glide.f.g implements Cloneable {

    /**
     * Each preset below is built on the first call to its getter. Once the field is non-null, the
     * same instance is returned on every later call, so every caller of that getter shares one
     * object.
     */
    private static ImageRequestOptions cachedCenterCropOptions;
    private static ImageRequestOptions cachedFitCenterOptions;
    private static ImageRequestOptions cachedCenterInsideOptions;
    private static ImageRequestOptions cachedNoTransformOptions;
    private static ImageRequestOptions cachedNoAnimationOptions;
    private static ImageRequestOptions cachedOnlyRetrieveFromCacheOptions;

    /**
     * Every override in this block forwards a base-class entry point to the matching typed setter,
     * so a chain started through the base type still returns this class. Each setter in turn calls
     * super, not the unqualified method. An unqualified call there would land back in the override
     * and recurse until the stack overflows.
     */
    @CheckResult
    @Override
    @NonNull
    public g a(@Nullable Resources.Theme theme) {
        return setTheme(theme);
    }

    @CheckResult
    @Override
    @NonNull
    public g a(@NonNull g other) {
        return setOptionsFrom(other);
    }

    /**
     * This override and the two-argument b(Class, n) override below take the same arguments and
     * differ only by name. This one forwards to setResourceTransformation and the other to
     * setOptionalTransformation, so swapping the letter changes which setter runs without any
     * compile error.
     */
    @CheckResult
    @Override
    @NonNull
    public g a(@NonNull Class aClass, @NonNull n transformation) {
        return setResourceTransformation(aClass, transformation);
    }

    /**
     * The array is handed straight on as the varargs argument of setTransformations; it is not
     * wrapped in a second array.
     */
    @CheckResult
    @Override
    @NonNull
    public g a(@NonNull n[] richTransformations) {
        return setTransformations(richTransformations);
    }

    /**
     * The float range is a lint hint only; nothing here rejects a value outside 0 to 1 at run
     * time.
     */
    @CheckResult
    @Override
    @NonNull
    public g b(@FloatRange(from = 0, to = 1) float f) {
        return setSizeMultiplier(f);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(int i, int i1) {
        return setOverrideSize(i, i1);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@IntRange(from = 0) long l) {
        return setFrameTimeMicros(l);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull Bitmap.CompressFormat compressFormat) {
        return setCompressFormat(compressFormat);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull i cacheStrategy) {
        return setDiskCacheStrategy(cacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull b_2 decodeFormat) {
        return setSecondaryOption(decodeFormat);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull com.bumptech.glide.b.d.a.n n) {
        return setTransformation(n);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull com.bumptech.glide.b.h h) {
        return setOption(h);
    }

    @CheckResult
    @Override
    @NonNull
    public <T> g b(@NonNull j<T> j, @NonNull T value) {
        return setOptionValue(j, value);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull n transformation) {
        return setBitmapTransformation(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull l l) {
        return setPriority(l);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull Class dataClass) {
        return setResourceClass(dataClass);
    }

    @CheckResult
    @Override
    @NonNull
    public g b(@NonNull Class aClass, @NonNull n transformation) {
        return setOptionalTransformation(aClass, transformation);
    }

    /**
     * The b, c, d and e methods each have a boolean overload with an identical signature. Only the
     * method name decides which setter receives the flag, so a wrong letter compiles and silently
     * sets a different option.
     */
    @CheckResult
    @Override
    @NonNull
    public g b(boolean f) {
        return setUseUnlimitedSourcePool(f);
    }

    @CheckResult
    @Override
    @NonNull
    public g c(@Nullable Drawable drawable) {
        return setErrorDrawable(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public g c(@NonNull n transformation) {
        return setBitmapTransformationOnly(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public g c(boolean f) {
        return setUseAnimationPool(f);
    }

    /**
     * Returns copyOptions() instead of calling super.clone(), so clone() and g() produce their
     * copy through the same path.
     */
    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOptions();
    }

    @CheckResult
    @Override
    @NonNull
    public g d(@Nullable Drawable drawable) {
        return setPlaceholderDrawable(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public g d(boolean f) {
        return setRetrieveCachedOnly(f);
    }

    @CheckResult
    @Override
    @NonNull
    public g e(@Nullable Drawable drawable) {
        return setFallbackDrawable(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public g e(boolean f) {
        return setSkipMemoryCache(f);
    }

    @CheckResult
    @Override
    @NonNull
    public g f(@DrawableRes int i) {
        return setErrorResource(i);
    }

    /**
     * copyOptions calls super.g(), not this.g(), which keeps this override and copyOptions from
     * calling each other in a loop.
     */
    @CheckResult
    @Override
    public g g() {
        return copyOptions();
    }

    @CheckResult
    @Override
    @NonNull
    public g g(@DrawableRes int i) {
        return setPlaceholderResource(i);
    }

    @CheckResult
    @Override
    @NonNull
    public g h(@DrawableRes int i) {
        return setFallbackResource(i);
    }

    @CheckResult
    @Override
    @NonNull
    public g i(int i) {
        return setDurationMillis(i);
    }

    /**
     * The 0 to 100 range is checked by lint only, not at run time here.
     */
    @CheckResult
    @Override
    @NonNull
    public g j(@IntRange(from = 0, to = 100) int i) {
        return setQuality(i);
    }

    @CheckResult
    @Override
    @NonNull
    public g k() {
        return getNoTransitionOptions();
    }

    @CheckResult
    @Override
    @NonNull
    public g k(@IntRange(from = 0) int i) {
        return setSizeLimitOption(i);
    }

    @CheckResult
    @Override
    @NonNull
    public g l() {
        return applyOptionalCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public g m() {
        return applyCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public g n() {
        return applyOptionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public g o() {
        return applyCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public g p() {
        return applyOptionalFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public g q() {
        return applyFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public g r() {
        return applyOptionalNoTransform();
    }

    @CheckResult
    @Override
    @NonNull
    public g s() {
        return applyNoTransform();
    }

    @CheckResult
    @Override
    @NonNull
    public g t() {
        return applyNoAnimation();
    }

    @CheckResult
    @Override
    @NonNull
    public g u() {
        return applyOnlyRetrieveFromCache();
    }

    @Override
    @NonNull
    public g v() {
        return lock();
    }

    @Override
    @NonNull
    public g w() {
        return lockShared();
    }

    /**
     * Every static factory starts from a fresh instance, so callers of these factories never share
     * state. Only the get...Options presets are shared between callers.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float f) {
        return new ImageRequestOptions().setSizeMultiplier(f);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDiskCacheStrategy(@NonNull i cacheStrategy) {
        return new ImageRequestOptions().setDiskCacheStrategy(cacheStrategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPriority(@NonNull l l) {
        return new ImageRequestOptions().setPriority(l);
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
    public static ImageRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new ImageRequestOptions().setFallbackDrawable(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderResource(@DrawableRes int i) {
        return new ImageRequestOptions().setFallbackResource(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSkipMemoryCache(boolean f) {
        return new ImageRequestOptions().setSkipMemoryCache(f);
    }

    /**
     * Both sizes are marked non-negative here, while setOverrideSize and the b(int, int) override
     * carry no range annotation.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withOverrideSize(@IntRange(from = 0) int i, @IntRange(from = 0) int i1) {
        return new ImageRequestOptions().setOverrideSize(i, i1);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDurationMillis(@IntRange(from = 0) int i) {
        return new ImageRequestOptions().setDurationMillis(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withOption(@NonNull com.bumptech.glide.b.h h) {
        return new ImageRequestOptions().setOption(h);
    }

    /**
     * The value stored and returned is whatever lockShared returns. Once stored, the preset is
     * never rebuilt, so any change to how it is built only takes effect before the first call.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions getCenterCropOptions() {
        if (cachedCenterCropOptions == null) {
            cachedCenterCropOptions = new ImageRequestOptions().applyCenterCrop().lockShared();
        }
        return cachedCenterCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getFitCenterOptions() {
        if (cachedFitCenterOptions == null) {
            cachedFitCenterOptions = new ImageRequestOptions().applyFitCenter().lockShared();
        }
        return cachedFitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getCenterInsideOptions() {
        if (cachedCenterInsideOptions == null) {
            cachedCenterInsideOptions = new ImageRequestOptions().applyCenterInside().lockShared();
        }
        return cachedCenterInsideOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getNoTransformOptions() {
        if (cachedNoTransformOptions == null) {
            cachedNoTransformOptions = new ImageRequestOptions().applyNoTransform().lockShared();
        }
        return cachedNoTransformOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withBitmapTransformation(@NonNull n<Bitmap> transformation) {
        return new ImageRequestOptions().setBitmapTransformation(transformation);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getNoAnimationOptions() {
        if (cachedNoAnimationOptions == null) {
            cachedNoAnimationOptions = new ImageRequestOptions().applyNoAnimation().lockShared();
        }
        return cachedNoAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions withOptionValue(@NonNull j<T> j, @NonNull T value) {
        return new ImageRequestOptions().setOptionValue(j, value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withResourceClass(@NonNull Class<?> clazz) {
        return new ImageRequestOptions().setResourceClass(clazz);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSecondaryOption(@NonNull b_2 decodeFormat) {
        return new ImageRequestOptions().setSecondaryOption(decodeFormat);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFrameTimeMicros(@IntRange(from = 0) long l) {
        return new ImageRequestOptions().setFrameTimeMicros(l);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTransformation(@NonNull com.bumptech.glide.b.d.a.n n) {
        return new ImageRequestOptions().setTransformation(n);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSizeLimit(@IntRange(from = 0) int i) {
        return new ImageRequestOptions().setSizeLimitOption(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withQuality(@IntRange(from = 0, to = 100) int i) {
        return new ImageRequestOptions().setQuality(i);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return new ImageRequestOptions().setCompressFormat(compressFormat);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions getOnlyRetrieveFromCacheOptions() {
        if (cachedOnlyRetrieveFromCacheOptions == null) {
            cachedOnlyRetrieveFromCacheOptions = new ImageRequestOptions().applyOnlyRetrieveFromCache().lockShared();
        }
        return cachedOnlyRetrieveFromCacheOptions;
    }

    /**
     * Each setter casts the base result back to this class. The cast holds only while the base
     * method returns an object whose runtime class is ImageRequestOptions; otherwise it throws
     * ClassCastException.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions setSizeMultiplier(@FloatRange(from = 0, to = 1) float f) {
        return (ImageRequestOptions) super.b(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setUseUnlimitedSourcePool(boolean f) {
        return (ImageRequestOptions) super.b(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setUseAnimationPool(boolean f) {
        return (ImageRequestOptions) super.c(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setRetrieveCachedOnly(boolean f) {
        return (ImageRequestOptions) super.d(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDiskCacheStrategy(@NonNull i cacheStrategy) {
        return (ImageRequestOptions) super.b(cacheStrategy);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPriority(@NonNull l l) {
        return (ImageRequestOptions) super.b(l);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setErrorDrawable(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.c(drawable);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setErrorResource(@DrawableRes int i) {
        return (ImageRequestOptions) super.f(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPlaceholderDrawable(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.d(drawable);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPlaceholderResource(@DrawableRes int i) {
        return (ImageRequestOptions) super.g(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFallbackDrawable(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.e(drawable);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFallbackResource(@DrawableRes int i) {
        return (ImageRequestOptions) super.h(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setTheme(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.a(theme);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setSkipMemoryCache(boolean f) {
        return (ImageRequestOptions) super.e(f);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOverrideSize(int i, int i1) {
        return (ImageRequestOptions) super.b(i, i1);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDurationMillis(int i) {
        return (ImageRequestOptions) super.i(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOption(@NonNull com.bumptech.glide.b.h h) {
        return (ImageRequestOptions) super.b(h);

    }

    @CheckResult
    public final ImageRequestOptions copyOptions() {
        return (ImageRequestOptions) super.g();

    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setOptionValue(@NonNull j<T> j, @NonNull T value) {
        return (ImageRequestOptions) super.b(j, value);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setResourceClass(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.b(clazz);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (ImageRequestOptions) super.b(compressFormat);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setQuality(@IntRange(from = 0, to = 100) int i) {
        return (ImageRequestOptions) super.j(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFrameTimeMicros(@IntRange(from = 0) long l) {
        return (ImageRequestOptions) super.b(l);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setSecondaryOption(@NonNull b_2 decodeFormat) {
        return (ImageRequestOptions) super.b(decodeFormat);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions getNoTransitionOptions() {
        return (ImageRequestOptions) super.k();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setTransformation(@NonNull com.bumptech.glide.b.d.a.n n) {
        return (ImageRequestOptions) super.b(n);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setSizeLimitOption(@IntRange(from = 0) int i) {
        return (ImageRequestOptions) super.k(i);

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptionalCenterInside() {
        return (ImageRequestOptions) super.l();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyCenterInside() {
        return (ImageRequestOptions) super.m();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptionalCenterCrop() {
        return (ImageRequestOptions) super.n();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyCenterCrop() {
        return (ImageRequestOptions) super.o();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptionalFitCenter() {
        return (ImageRequestOptions) super.p();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyFitCenter() {
        return (ImageRequestOptions) super.q();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptionalNoTransform() {
        return (ImageRequestOptions) super.r();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyNoTransform() {
        return (ImageRequestOptions) super.s();

    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setBitmapTransformation(@NonNull n<Bitmap> transformation) {
        return (ImageRequestOptions) super.b(transformation);
    }

    @CheckResult
    @SafeVarargs
    @NonNull
    public final ImageRequestOptions setTransformations(@NonNull n<Bitmap>... transformations) {
        return (ImageRequestOptions) super.a(transformations);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setBitmapTransformationOnly(@NonNull n<Bitmap> transformation) {
        return (ImageRequestOptions) super.c(transformation);
    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setResourceTransformation(@NonNull Class<T> aClass, @NonNull n<T> transformation) {
        return (ImageRequestOptions) super.a(aClass, transformation);
    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setOptionalTransformation(@NonNull Class<T> aClass, @NonNull n<T> transformation) {
        return (ImageRequestOptions) super.b(aClass, transformation);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyNoAnimation() {
        return (ImageRequestOptions) super.t();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOnlyRetrieveFromCache() {
        return (ImageRequestOptions) super.u();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOptionsFrom(@NonNull com.bumptech.glide.f.g g) {
        return (ImageRequestOptions) super.a(g);
    }

    @NonNull
    public final ImageRequestOptions lock() {
        return (ImageRequestOptions) super.v();
    }

    /** Applied to the cached shared presets before they are handed out. */
    @NonNull
    public final ImageRequestOptions lockShared() {
        return (ImageRequestOptions) super.w();
    }
}
