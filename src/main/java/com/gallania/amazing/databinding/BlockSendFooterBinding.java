/*
 * Binds the block_send_footer layout's views to a BlockSendFooter model. The model's gold and pay
 * values are shown as text, and the model's tipVisible value sets the tip view's visibility. Views
 * are located once in the constructor through mapBindings. setViewModel and the model's own change
 * callbacks then set bits in mDirtyFlags. executeBindings later takes and clears those bits under
 * the object lock and refreshes only the views whose mask matches. The static inflate and bind
 * methods create the binding, and bind first checks the root view's layout tag.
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

public class BlockSendFooterBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of views that have no binding expression to their slots in the array that
     * mapBindings fills, which are slots 4 to 12. Slots 0 to 3 hold the root and the tagged bound
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.block_send_footer_remark, 4);
        sViewsWithIds.put(R.id.block_gold_footer_bg, 5);
        sViewsWithIds.put(R.id.block_gold_footer_title_mygold, 6);
        sViewsWithIds.put(R.id.block_gold_footer_icon_mygold, 7);
        sViewsWithIds.put(R.id.block_gold_footer_title_cost, 8);
        sViewsWithIds.put(R.id.block_gold_footer_remark_body, 9);
        sViewsWithIds.put(R.id.block_gold_footer_remark, 10);
        sViewsWithIds.put(R.id.block_gold_footer_remark_count, 11);
        sViewsWithIds.put(R.id.block_send_footer_btn, 12);
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView blockGoldFooterBg;
    @NonNull
    public final android.widget.ImageView blockGoldFooterIcon;
    @NonNull
    public final android.widget.EditText blockGoldFooterRemark;
    @NonNull
    public final android.support.v7.widget.CardView blockGoldFooterRemarkBody;
    @NonNull
    public final android.widget.TextView blockGoldFooterRemarkCount;
    @NonNull
    public final android.widget.TextView blockGoldFooterTip;
    @NonNull
    public final android.widget.TextView blockGoldFooterTitleCost;
    @NonNull
    public final android.widget.TextView blockGoldFooterTitleMygold;
    @NonNull
    public final android.widget.TextView blockSendFooterBtn;
    @NonNull
    public final android.widget.TextView blockSendFooterRemark;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private com.gallania.amazing.view.block.BlockSendFooter viewModel;
    /**
     * goldText and payText are private and only receive the String forms of gold and pay. Callers
     * reach the other views through the public fields.
     */
    @NonNull
    private final android.widget.TextView goldText;
    @NonNull
    private final android.widget.TextView payText;

    public BlockSendFooterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, and local field id 0 is used for the
        // view model.
        super(bindingComponent, root, 1);
        // The array has 13 slots: the root, the three tagged views at 1 to 3, and the nine
        // ID-mapped views at 4 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.blockGoldFooterBg = (android.support.v7.widget.CardView) bindings[5];
        this.blockGoldFooterIcon = (android.widget.ImageView) bindings[7];
        this.blockGoldFooterRemark = (android.widget.EditText) bindings[10];
        this.blockGoldFooterRemarkBody = (android.support.v7.widget.CardView) bindings[9];
        this.blockGoldFooterRemarkCount = (android.widget.TextView) bindings[11];
        this.blockGoldFooterTip = (android.widget.TextView) bindings[3];
        // Clears the tag that mapBindings used to locate this bound view.
        this.blockGoldFooterTip.setTag(null);
        this.blockGoldFooterTitleCost = (android.widget.TextView) bindings[8];
        this.blockGoldFooterTitleMygold = (android.widget.TextView) bindings[6];
        this.blockSendFooterBtn = (android.widget.TextView) bindings[12];
        this.blockSendFooterRemark = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goldText = (android.widget.TextView) bindings[1];
        this.goldText.setTag(null);
        this.payText = (android.widget.TextView) bindings[2];
        this.payText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind of the tip, gold and pay views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag with no variable behind it. Masks 0x5 and 0x7 both include it,
                // so the next pass refreshes the tip, gold and pay views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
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
                setViewModel((com.gallania.amazing.view.block.BlockSendFooter) variable);
                break;
            // An unknown variable id leaves the binding unchanged and reports false.
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.view.block.BlockSendFooter ViewModel) {
        // Moves the change listener at local id 0 from the old model to the new one, so the new
        // model's property changes arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls inside both 0x5 and 0x7, so a new model rebinds all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.block.BlockSendFooter getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.gallania.amazing.view.block.BlockSendFooter) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.gallania.amazing.view.block.BlockSendFooter viewModel, int fieldId) {
        // BR._all means the whole model changed, so everything is rebound. BR.pay sets only the
        // flag mapped to viewModel.pay.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.pay) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids return false, so no rebind is requested for properties that no view
        // reads.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when viewModel is null: visibility 0, and gold and pay shown as
        // "0".
        int viewModelTipVisible = 0;
        long viewModelGold = 0;
        long viewModelPay = 0;

        com.gallania.amazing.view.block.BlockSendFooter viewModel = this.viewModel;
        java.lang.String viewModelGoldString = null;
        java.lang.String viewModelPayString = null;

        // Mask 0x5 is the model flag (0x1) plus the invalidate flag (0x4). A lone pay change gives
        // 0x2 & 0x5 = 0, so gold and tip are not reread.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gold
                    viewModelGold = viewModel.getGold();
                    // read viewModel.tipVisible
                    viewModelTipVisible = viewModel.getTipVisible();
                }

                // read String.valueOf(viewModel.gold)
                viewModelGoldString = java.lang.String.valueOf(viewModelGold);
        }
        // Mask 0x7 also includes the pay flag. For a lone pay change, 0x2 & 0x7 = 2, so only
        // payText gets a new value.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.pay
                viewModelPay = viewModel.getPay();
            }

            // read String.valueOf(viewModel.pay)
            viewModelPayString = java.lang.String.valueOf(viewModelPay);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // getTipVisible is passed straight to setVisibility, so it must hold a View visibility
            // constant.
            this.blockGoldFooterTip.setVisibility(viewModelTipVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goldText, viewModelGoldString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payText, viewModelPayString);
        }
    }

    @NonNull
    public static BlockSendFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockSendFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.block_send_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockSendFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockSendFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.block_send_footer, null, false), bindingComponent);
    }

    @NonNull
    public static BlockSendFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockSendFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/block_send_footer_0".equals(view.getTag())) {
            // Fails for any view not inflated from this layout, including a view whose tag is
            // null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlockSendFooterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.pay
        flag 2 (0x4L): null
    flag mapping end*/
}
