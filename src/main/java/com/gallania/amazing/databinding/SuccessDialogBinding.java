/*
 * Binds layout dlg_success to a ShareSuccessDialog, and its only data flow is the thumb string,
 * which is loaded into avatarImage. The title, flag, close and four share image views are reached
 * through fields only and are never written here. Construction maps the views and calls
 * invalidateAll. setViewModel and change events set bits in mDirtyFlags under a lock on this and
 * request a rebind; executeBindings then takes and clears those bits and loads the image when
 * either bit was set. Instances come from the static inflate and bind methods, and bind rejects a
 * view that is not this layout's root.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;

import lib.frame.view.widget.WgShapeImageView;

public class SuccessDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the ten views without binding expressions fixed slots 2–11, from guidelineH up to
     * footerText; slots 0 and 1 are filled by mapBindings from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_h, 2);
        sViewsWithIds.put(R.id.dlg_invitecode_close, 3);
        sViewsWithIds.put(R.id.dlg_flag, 4);
        sViewsWithIds.put(R.id.dlg_invitecode_title, 5);
        sViewsWithIds.put(R.id.dlg_success_share, 6);
        sViewsWithIds.put(R.id.dlg_success_share_wechat, 7);
        sViewsWithIds.put(R.id.dlg_success_share_circle, 8);
        sViewsWithIds.put(R.id.dlg_success_share_qq, 9);
        sViewsWithIds.put(R.id.dlg_success_share_qzone, 10);
        sViewsWithIds.put(R.id.textView6, 11);
    }
    // views
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleText;
    /**
     * The one view written by executeBindings, so it keeps a binding tag in the layout and is
     * cleared in the constructor.
     */
    @NonNull
    public final WgShapeImageView avatarImage;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final ImageView shareCircleButton;
    @NonNull
    public final ImageView shareQqButton;
    @NonNull
    public final ImageView shareQzoneButton;
    @NonNull
    public final ImageView shareWechatButton;
    @NonNull
    public final Guideline guidelineH;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final TextView footerText;
    // variables
    @Nullable
    private com.gallania.amazing.view.dialog.ShareSuccessDialog viewModel;

    public SuccessDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, local field id 0, holds the view model listener.
        super(bindingComponent, root, 1);
        // 12 is one more than the highest slot in sViewsWithIds, so slots 0–11 all exist; only
        // slots 0 and 1 come from tags, which is why only rootLayout and avatarImage get
        // setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatarImage = (lib.frame.view.widget.WgShapeImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[3];
        this.flagImage = (android.widget.ImageView) bindings[4];
        this.footerText = (android.widget.TextView) bindings[11];
        this.guidelineH = (android.support.constraint.Guideline) bindings[2];
        this.shareCircleButton = (android.widget.ImageView) bindings[8];
        this.shareQqButton = (android.widget.ImageView) bindings[9];
        this.shareQzoneButton = (android.widget.ImageView) bindings[10];
        this.shareText = (android.widget.TextView) bindings[6];
        this.shareWechatButton = (android.widget.ImageView) bindings[7];
        this.titleText = (android.widget.TextView) bindings[5];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2. Because 0x2 & 0x3 is non-zero, the first
        // pass calls loadImage even before a view model is set, then with a null thumb.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is handled. Other ids return false, and a non-null value of another
        // type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.gallania.amazing.view.dialog.ShareSuccessDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.view.dialog.ShareSuccessDialog viewModel) {
        // Re-targets the slot-0 listener to the new view model, or removes it for null, so its
        // later notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The view change itself waits for the requested rebind; only observers of this binding
        // are told now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.dialog.ShareSuccessDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.gallania.amazing.view.dialog.ShareSuccessDialog) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.gallania.amazing.view.dialog.ShareSuccessDialog ViewModel, int fieldId) {
        // Only BR._all marks the view model bit; other field ids do not cause a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a change that arrives during the
        // pass; it sets new bits and asks for another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelThumb = null;
        com.gallania.amazing.view.dialog.ShareSuccessDialog viewModel = this.viewModel;

        // Mask 0x3 matches both the view model bit 0x1 and the invalidate bit 0x2; for example, a
        // BR._all change sets 0x1 and 0x1 & 0x3 = 0x1, so thumb is read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves viewModelThumb null, and that null is still handed to
                // loadImage below.
                if (viewModel != null) {
                    // read viewModel.thumb
                    viewModelThumb = viewModel.getThumb();
                }
        }
        // This is the same test as above, so the image load follows every read of thumb.
        if ((dirtyFlags & 0x3L) != 0) {

            com.gallania.amazing.base.mvvm.ImageBindingAdapter.loadImage(this.avatarImage, viewModelThumb);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and passes through to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dlg_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then uses bind, so the tag check runs before the constructor.
        return bind(inflater.inflate(R.layout.dlg_success, null, false), bindingComponent);
    }
    @NonNull
    public static SuccessDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SuccessDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of dlg_success carries this tag; any other view, including one whose tag
        // is null, throws with that tag in the message.
        if (!"layout/dlg_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuccessDialogBinding(bindingComponent, view);
    }
}
