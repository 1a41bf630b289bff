/*
 * Binds the dlg_fail layout to a FailDialog model. gameRetryText's enabled state and its text both
 * follow the model's enable property, with the text chosen between two string resources.
 * setViewModel registers the model at local id 0. Later enable changes arrive through
 * onFieldChange and set bits in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock before updating that one view. The image, title, close button and guideline are only
 * located by ID.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;

public class DlgFailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_h, 2);
        sViewsWithIds.put(R.id.dlg_invitecode_close, 3);
        sViewsWithIds.put(R.id.dlg_fail_title, 4);
        sViewsWithIds.put(R.id.dlg_fail_img, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView gameRetryText;
    @NonNull
    public final android.widget.ImageView failImage;
    @NonNull
    public final android.widget.TextView failTitle;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.support.constraint.Guideline guidelineH;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private com.gallania.amazing.view.dialog.FailDialog viewModel;

    public DlgFailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used at local id 0 for the view model.
        super(bindingComponent, root, 1);
        // Six slots: the root, the retry text and four ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.gameRetryText = (android.widget.TextView) bindings[1];
        // Clears the tag that mapBindings used to find the retry text.
        this.gameRetryText.setTag(null);
        this.failImage = (android.widget.ImageView) bindings[5];
        this.failTitle = (android.widget.TextView) bindings[4];
        this.closeButton = (android.widget.ImageView) bindings[3];
        this.guidelineH = (android.support.constraint.Guideline) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate flag and lies inside mask 0x7, so the next pass reapplies
                // the retry text and its enabled state.
                mDirtyFlags = 0x4L;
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
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.gallania.amazing.view.dialog.FailDialog) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.view.dialog.FailDialog ViewModel) {
        // Moves the listener at local id 0 from the old model to the new one, so enable changes on
        // the new model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls in mask 0x7, so a new model rebinds the retry text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.dialog.FailDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0 exists, so every other id reports no change.
                return onViewModelChanged((com.gallania.amazing.view.dialog.FailDialog) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.gallania.amazing.view.dialog.FailDialog viewModel, int fieldId) {
        // BR._all means the whole model changed; BR.enable sets only the flag mapped to
        // viewModel.enable. Both flags fall inside mask 0x7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.enable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids return false and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a change during the pass sets bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEnableDlgFailAgainAndroidStringDlgFailAgainDlgFailAgainAndroidStringDlgFailAgainTip = null;
        // false is kept when viewModel is null, so the view then shows dlg_fail_again_tip and is
        // disabled.
        boolean viewModelEnable = false;

        com.gallania.amazing.view.dialog.FailDialog viewModel = this.viewModel;

        // All three flags feed the same view, so any of them rereads enable. For an enable change,
        // 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enable
                    viewModelEnable = viewModel.isEnable();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEnable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.enable ? @string/dlg_fail_again : @string/dlg_fail_again_tip
                viewModelEnableDlgFailAgainAndroidStringDlgFailAgainDlgFailAgainAndroidStringDlgFailAgainTip = viewModelEnable ? gameRetryText.getResources().getString(R.string.dlg_fail_again) : gameRetryText.getResources().getString(R.string.dlg_fail_again_tip);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The same boolean drives both calls. true gives an enabled view with dlg_fail_again,
            // and false gives a disabled view with dlg_fail_again_tip.
            this.gameRetryText.setEnabled(viewModelEnable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameRetryText, viewModelEnableDlgFailAgainAndroidStringDlgFailAgainDlgFailAgainAndroidStringDlgFailAgainTip);
        }
    }

    @NonNull
    public static DlgFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates dlg_fail through DataBindingUtil, using the given component.
        return DataBindingUtil.inflate(inflater, R.layout.dlg_fail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DlgFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.dlg_fail, null, false), bindingComponent);
    }

    @NonNull
    public static DlgFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgFailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/dlg_fail_0".equals(view.getTag())) {
            // Rejects a root whose tag is not the one for dlg_fail, including a null tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DlgFailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.enable
        flag 2 (0x4L): null
    flag mapping end*/
}
