/*
 * Binds the a_review video screen to a ReviewActivity that serves as both data source and
 * listener. It drives the VideoView's URI and callbacks, the SeekBar progress and change listener,
 * the play icon, the time text, and a loading message with its visibility. Model property
 * notifications each become one dirty bit in onViewModelFieldChange, setViewModel raises the model
 * bit, and invalidateAll raises an everything bit. executeBindings takes and clears the pending
 * bits under the object lock, calls only the getters whose masks match, and then writes only the
 * matching views. The static inflate and bind methods build the binding after checking the root's
 * layout tag.
 */
package com.gallania.amazing.databinding;

import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.game.ReviewActivity;

public class ReviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title and controller bars are found by resource id at indexes 6 and 7 rather than by
        // binding tag, which is why no tag is cleared on them below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a_review_title, 6);
        sViewsWithIds.put(R.id.a_review_controller, 7);
    }
    // views
    @NonNull
    public final LinearLayout controllerLayout;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final RelativeLayout rootLayout;
    // variables
    @Nullable
    private ReviewActivity viewModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ReviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observer slot, local field id 0, which holds the model.
        super(bindingComponent, root, 1);
        // Maps eight views: 0 root, 1 video, 2 loading text, 3 play icon, 4 seek bar, 5 time text,
        // 6 title bar, 7 controller bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.controllerLayout = (LinearLayout) bindings[7];
        this.loadingText = (TextView) bindings[2];
        this.loadingText.setTag(null);
        this.playIcon = (ImageView) bindings[3];
        this.playIcon.setTag(null);
        this.progressBar = (SeekBar) bindings[4];
        this.progressBar.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[6];
        this.videoView = (VideoView) bindings[1];
        this.videoView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the rebind-everything bit and appears in every section mask of
                // executeBindings, so this refreshes each view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is applied; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ReviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReviewActivity viewModel) {
        // Slot 0 follows the new model, so its property notifications reach
        // onViewModelFieldChange; bit 0x1 then refreshes every section, because each mask contains
        // it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ReviewActivity getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((ReviewActivity) object, fieldId);
        }
        return false;
    }
    // maps the observable field ids of the view model to dirty flag bits
    private boolean onViewModelFieldChange(ReviewActivity object, int fieldId) {
        // BR._all means every property changed. It sets the same bit as replacing the model,
        // which every mask includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loadingStr) {
            synchronized(this) {
                    // Bit 0x2 appears only in mask 0x43, so a loadingStr notification re-reads
                    // getErrorMessage() into the loading text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    // Bit 0x4 appears only in mask 0x45, which recomputes the loading text
                    // visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.play) {
            synchronized(this) {
                    // Bit 0x8 appears only in mask 0x49, which re-reads the play icon.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    // Bit 0x10 appears only in mask 0x51, which re-reads the progress.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.time) {
            synchronized(this) {
                    // Bit 0x20 appears only in mask 0x61, which re-reads the time text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unknown field id marks nothing and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a notification that arrives
            // mid-pass queues another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, 0, false) remain whenever the model is null; the write phase below
        // only touches views whose mask matched.
        Uri reviewInfoGetUri = null;
        int viewModelGetProgress = 0;
        android.graphics.drawable.Drawable viewModelPlayIcon = null;
        int viewModelErrorMessage = 0;
        int booleanViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoading = false;
        com.gallania.amazing.bean.ReviewInfo viewModelReviewInfo = null;
        com.gallania.amazing.page.activity.game.ReviewActivity viewModel = this.viewModel;
        java.lang.String viewModelTimeText = null;

        // 0x7f covers every bit, so any pending change enters this read phase. For example, a
        // progress notification leaves only 0x10, which matches 0x7f and 0x51 but none of 0x45,
        // 0x41, 0x43, 0x61 or 0x49, so only getProgress() is called and only the SeekBar is
        // updated.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isLoading ? View.VISIBLE : View.GONE
                    booleanViewVISIBLEViewGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // If either the model or its reviewInfo is null, the URI stays null. Only bits 0x40
            // and 0x1 match this mask, so the video source is reloaded on a new model or a full
            // invalidation, never on a single property notification.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reviewInfo
                        viewModelReviewInfo = viewModel.getReviewInfo();
                    }


                    if (viewModelReviewInfo != null) {
                        // read viewModel.reviewInfo.uri
                        reviewInfoGetUri = viewModelReviewInfo.getUri();
                    }
            }
            // With a null model, resource id 0 is what the loading text receives.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelGetProgress = viewModel.getProgress();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeText
                        viewModelTimeText = viewModel.getTimeText();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playIcon
                        viewModelPlayIcon = viewModel.getPlayIcon();
                    }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.loadingText.setText(viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.loadingText.setVisibility(booleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playIcon, viewModelPlayIcon);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progressBar, viewModelGetProgress);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The same model object becomes the seek bar, completion, error and prepared listener
            // (null with no model). These listeners are attached before setVideoURI starts
            // loading, so the prepared and error callbacks for this load reach the current model.
            this.progressBar.setOnSeekBarChangeListener(viewModel);
            this.videoView.setOnCompletionListener(viewModel);
            this.videoView.setOnErrorListener(viewModel);
            this.videoView.setOnPreparedListener(viewModel);
            this.videoView.setVideoURI(reviewInfoGetUri);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeText);
        }
    }

    @NonNull
    public static ReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and inflates the a_review layout through DataBindingUtil into
        // the optional parent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ReviewBinding)android.databinding.DataBindingUtil.<ReviewBinding>inflate(inflater, com.gallania.amazing.R.layout.a_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(com.gallania.amazing.R.layout.a_review, null, false), bindingComponent);
    }
    @NonNull
    public static ReviewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReviewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag a_review_0; any other tag, or none, throws a
        // RuntimeException that names the tag found.
        if (!"layout/a_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReviewBinding(bindingComponent, view);
    }
}
