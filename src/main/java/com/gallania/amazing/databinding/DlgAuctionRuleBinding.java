/*
 * Holds the views of the dlg_auction_rule layout, a close button and a horizontal guideline, with
 * no variables or expressions to bind. It still implements the ViewDataBinding hooks.
 * invalidateAll sets a single bit, and executeBindings clears it without touching any view.
 * Callers use the static inflate and bind methods and then reach the views through the fields.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.R;

public class DlgAuctionRuleBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dlg_invitecode_close, 1);
        sViewsWithIds.put(R.id.guideline_h, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.support.constraint.Guideline guidelineH;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public DlgAuctionRuleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, because there is no variable to watch.
        super(bindingComponent, root, 0);
        // Three slots: the root, closeButton and guidelineH.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.guidelineH = (android.support.constraint.Guideline) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It just marks a bind pass as pending.
                mDirtyFlags = 0x1L;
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
        // No variable is stored, and the value true is returned for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no property callback arrives.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the whole pass, and afterwards hasPendingBindings reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DlgAuctionRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgAuctionRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates dlg_auction_rule through DataBindingUtil, using the given component.
        return DataBindingUtil.inflate(inflater, R.layout.dlg_auction_rule, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DlgAuctionRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgAuctionRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.dlg_auction_rule, null, false), bindingComponent);
    }

    @NonNull
    public static DlgAuctionRuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DlgAuctionRuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/dlg_auction_rule_0".equals(view.getTag())) {
            // Rejects a view not inflated from dlg_auction_rule, including one with a null tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DlgAuctionRuleBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
