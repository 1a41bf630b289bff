/*
 * Data-binding glue that shows the qrcode value of a ShareInfo in the invite block's code text
 * view. Setting the model marks dirty flag 0x1, and invalidateAll marks 0x2. executeBindings reads
 * both flags under the lock and rewrites the text when either is set. Because nothing is observed,
 * later changes inside the ShareInfo show only after setViewModel or invalidateAll is called
 * again. The inflate and bind helpers accept only a root tagged for block_invite.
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

/**
 * Binds the invite block layout to the ShareInfo of the invitation: its code is shown.
 */
public class InviteBlockBinder extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view has an id without an expression, so there is no id-to-index map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private com.gallania.amazing.bean.ShareInfo viewModel;
    @NonNull
    private final android.widget.TextView codeText;

    public InviteBlockBinder(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Maps the 2 views: index 0 is the root and index 1 is the code text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeText = (android.widget.TextView) bindings[1];
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 falls inside the 0x3 mask, so this alone redraws the code text.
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
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.gallania.amazing.bean.ShareInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.bean.ShareInfo ViewModel) {
        // ShareInfo is not observable, so nothing is registered; each set rebinds.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the binder itself that its viewModel variable changed, then
        // schedules a bind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.bean.ShareInfo getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change event can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallania.amazing.bean.ShareInfo viewModel = this.viewModel;
        // Stays null when the model is null, so setText then clears the code text.
        java.lang.String viewModelQrcode = null;

        // Either flag is enough to refresh the text. An unchanged model that was set again still
        // rewrites it.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.qrcode
                    viewModelQrcode = viewModel.getQrcode();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The text view shows the qrcode field; the getter name aside, nothing else from
            // ShareInfo is read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, viewModelQrcode);
        }
    }

    @NonNull
    public static InviteBlockBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteBlockBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.block_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InviteBlockBinder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteBlockBinder inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the tag in bind.
        return bind(inflater.inflate(R.layout.block_invite, null, false), bindingComponent);
    }

    @NonNull
    public static InviteBlockBinder bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteBlockBinder bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/block_invite_0".equals(view.getTag())) {
            // Refuses a view from any other layout, because bindings[1] would not be the code
            // text.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InviteBlockBinder(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
