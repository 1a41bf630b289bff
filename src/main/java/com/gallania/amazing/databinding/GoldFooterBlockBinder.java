/*
 * Data-binding glue between the gold footer layout and one BlockGoldFooter view model. Setting the
 * view model registers it as observed field 0 and marks dirty flag 0x1. invalidateAll marks flag
 * 0x2. executeBindings clears the flags under the lock and, when either flag is set, writes the
 * model's gold and total into the two text views as decimal strings. The static inflate and bind
 * methods build the binder from the block_gold_footer layout and reject a root view whose tag does
 * not match.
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
 * Binds the gold footer layout to a BlockGoldFooter view model: the user's gold and the total of
 * the chosen dolls.
 */
public class GoldFooterBlockBinder extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button has an id but no binding expression, so it is mapped at index 3. Indices 0 to
        // 2 hold the root and the two bound text views.
        sViewsWithIds.put(R.id.block_gold_footer_btn, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView blockGoldFooterBtn;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private com.gallania.amazing.view.block.BlockGoldFooter viewModel;
    @NonNull
    private final android.widget.TextView goldText;
    @NonNull
    private final android.widget.TextView totalText;

    public GoldFooterBlockBinder(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields; the view model is observed as local field 0.
        super(bindingComponent, root, 1);
        // Collects the 4 views of the layout into an array indexed as in the mapping above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.blockGoldFooterBtn = (android.widget.TextView) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tags used while mapping, so the views no longer carry binding tags.
        this.rootLayout.setTag(null);
        this.goldText = (android.widget.TextView) bindings[1];
        this.goldText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[2];
        this.totalText.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the texts show "0" even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x2, but executeBindings tests the mask 0x3, so a full invalidate
                // still redraws both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means a bind is still pending, whichever bit it is.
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
                setViewModel((com.gallania.amazing.view.block.BlockGoldFooter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.view.block.BlockGoldFooter ViewModel) {
        // Starts listening to the new model as local field 0 and stops listening to the old one,
        // so its change events reach onFieldChange below.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.block.BlockGoldFooter getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.gallania.amazing.view.block.BlockGoldFooter) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.gallania.amazing.view.block.BlockGoldFooter viewModel, int fieldId) {
        // Only a change to all properties (BR._all) marks the binder dirty. A change reported for
        // a single property returns false and triggers no rebind.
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
        synchronized(this) {
            // Copies the flags and clears them in one locked step, so a change that arrives during
            // the bind sets fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long viewModelGold = 0;
        long viewModelTotal = 0;
        com.gallania.amazing.view.block.BlockGoldFooter viewModel = this.viewModel;
        java.lang.String viewModelGoldString = null;
        java.lang.String viewModelTotalString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, both numbers stay 0 and the texts read "0". A model with gold
                // 1500 and total 30 shows "1500" and "30".
                if (viewModel != null) {
                    // read viewModel.gold
                    viewModelGold = viewModel.getGold();
                    // read viewModel.total
                    viewModelTotal = viewModel.getTotal();
                }

                // read String.valueOf(viewModel.gold)
                viewModelGoldString = java.lang.String.valueOf(viewModelGold);
                // read String.valueOf(viewModel.total)
                viewModelTotalString = java.lang.String.valueOf(viewModelTotal);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are set together whenever either flag is set; the text views are never
            // updated one at a time.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goldText, viewModelGoldString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelTotalString);
        }
    }

    @NonNull
    public static GoldFooterBlockBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldFooterBlockBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which calls bind with the layout's tagged root.
        return DataBindingUtil.inflate(inflater, R.layout.block_gold_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoldFooterBlockBinder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldFooterBlockBinder inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.block_gold_footer, null, false), bindingComponent);
    }

    @NonNull
    public static GoldFooterBlockBinder bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldFooterBlockBinder bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/block_gold_footer_0".equals(view.getTag())) {
            // Fails fast when the view was not inflated from block_gold_footer, because the index
            // mapping would not fit any other tree.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoldFooterBlockBinder(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
