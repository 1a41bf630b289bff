/*
 * Binds a recharge-package row to an ItemChargeGold view model. Two amounts from its info become
 * formatted texts, its send string is shown as is, and divVisible toggles a divider. setViewModel
 * also registers the model as an observable at local field 0, so a change notice for all
 * properties sets bit 0x1 through onFieldChange and triggers a rebind. executeBindings takes and
 * clears the dirty bits, reads the model once, derives the texts and the visibility, then applies
 * them. Each static helper ends in the constructor, which maps the views and calls invalidateAll
 * so the first frame is filled.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.view.item.ItemChargeGold;

public class ItemChargeGoldBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the charge icon is found by id, in slot 5; slots 0–4 are tagged views that carry
     * bindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_charge_gold_icon, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView chargeIcon;
    @NonNull
    private final android.view.View divider;
    @NonNull
    public final android.widget.TextView moneyText;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView bonusText;
    @NonNull
    public final android.widget.TextView sendText;
    // variables
    @Nullable
    private ItemChargeGold viewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemChargeGoldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 makes the base class reserve one observable slot, which setViewModel uses as local
        // field 0.
        super(bindingComponent, root, 1);
        // Six slots, 0 through 5; every cast below must match its index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.chargeIcon = (android.widget.ImageView) bindings[5];
        // Bound views drop their binding tags once found, while the icon found by id keeps its
        // tag.
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.moneyText = (android.widget.TextView) bindings[3];
        this.moneyText.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bonusText = (android.widget.TextView) bindings[1];
        this.bonusText.setTag(null);
        this.sendText = (android.widget.TextView) bindings[2];
        this.sendText.setTag(null);
        setRootTag(root);
        // Runs the first pass with a null model, so the amounts start as zero texts and the
        // divider starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because every check in executeBindings uses mask 0x3.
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
        // Returns false for any other id; a value passed for BR.viewModel that is not an
        // ItemChargeGold fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ItemChargeGold) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItemChargeGold ViewModel) {
        // Moves the listener from the previous model to this one (or drops it on null) before the
        // field is replaced, so the old model can no longer dirty this binding.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ItemChargeGold getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setViewModel; any other id returns false and
        // triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemChargeGold) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all (all properties) marks the binding dirty. A notice for a single property
     * returns false and leaves the views unchanged.
     */
    private boolean onChangeViewModel(ItemChargeGold ViewModel, int fieldId) {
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
        // Bits raised while this pass runs survive into the next one, because the field is cleared
        // only inside this lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInfoRecharge_get = 0;
        int viewModelInfoRecharge_money = 0;
        boolean viewModelDivVisible = false;
        int viewModelDivVisibleViewGONEViewVISIBLE = 0;
        java.lang.String viewModelSend = null;
        java.lang.String viewModelInfoRecharge_getStringFormatDPercentAD = null;
        java.lang.String viewModelInfoRecharge_moneyStringFormatDPercentAD = null;
        com.gallania.zenbetia.bean.RechargePackages viewModelInfo = null;
        com.gallania.amazing.view.item.ItemChargeGold viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves divVisible false, info null and send null, so the divider is
                // hidden and both amounts fall back to 0.
                if (viewModel != null) {
                    // read viewModel.divVisible
                    viewModelDivVisible = viewModel.getDivVisible();
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                    // read viewModel.send
                    viewModelSend = viewModel.getSend();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDivVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.divVisible ? View.VISIBLE : View.GONE
                viewModelDivVisibleViewGONEViewVISIBLE = ((viewModelDivVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // When info is null both amounts stay 0, giving "¥ 0" and " 0". With
                // recharge_money 30 and recharge_get 5 the texts are "¥ 30" and " 5".
                if (viewModelInfo != null) {
                    // read viewModel.info.recharge_get
                    viewModelInfoRecharge_get = viewModelInfo.getRecharge_get();
                    // read viewModel.info.recharge_money
                    viewModelInfoRecharge_money = viewModelInfo.getRecharge_money();
                }

                // read String.format(" %d", viewModel.info.recharge_get)
                viewModelInfoRecharge_getStringFormatDPercentAD = String.format(" %d", viewModelInfoRecharge_get);
                // read String.format("\u00A5 %d", viewModel.info.recharge_money)
                viewModelInfoRecharge_moneyStringFormatDPercentAD = String.format("\u00A5 %d", viewModelInfoRecharge_money);
        }
        // Visibility is written only in a pass that recomputed it.
        if ((dirtyFlags & 0x3L) != 0) {

            // GONE rather than INVISIBLE, so a hidden divider takes up no space in the constraint
            // layout.
            this.divider.setVisibility(viewModelDivVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The money amount goes to moneyText, and the recharge_get amount goes to bonusText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, viewModelInfoRecharge_moneyStringFormatDPercentAD);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bonusText, viewModelInfoRecharge_getStringFormatDPercentAD);

            // send is written unchanged, null included.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendText, viewModelSend);
        }
    }
    @NonNull
    public static ItemChargeGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemChargeGoldBinding>inflate(inflater, R.layout.item_charge_gold, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChargeGoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_charge_gold, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChargeGoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeGoldBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name item_charge_gold, before any cast in the
        // constructor can fail.
        if (!"layout/item_charge_gold_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChargeGoldBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.divVisible ? View.VISIBLE : View.GONE == false
        flag 3 (0x8L): viewModel.divVisible ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
