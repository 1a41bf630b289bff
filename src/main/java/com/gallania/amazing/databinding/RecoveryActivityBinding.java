/*
 * Binds the a_recovery layout one way to a RecoveryActivity view model, showing a selected-item
 * count, a total price and one shop's thumbnail, name and price. The inflate and bind methods
 * create the binding. The constructor maps views into fields and marks everything dirty, and
 * executeBindings later formats the view model's values through string resources and writes them
 * into the views. Property changes from the view model reach onFieldChange, where a blanket change
 * and a shop change each set their own bit of dirtyFlags. Nothing flows back from the views into
 * the view model.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.ShopInfo;
import com.gallania.amazing.page.activity.change.RecoveryActivity;
import com.gallania.amazing.view.widget.WgBackActionBar;

import lib.frame.view.recyclerView.WgList;
import lib.frame.view.widget.WgShapeImageView;

public class RecoveryActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 6 to 18 of the mapBindings array are found by these view ids; slots 0 to 5 are the
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.a_recovery_actionbar, 6);
        sViewsWithIds.put(R.id.a_recovery_total_div, 7);
        sViewsWithIds.put(R.id.a_recovery_total_icon, 8);
        sViewsWithIds.put(R.id.a_recovery_choose1, 9);
        sViewsWithIds.put(R.id.a_recovery_choose1_tip, 10);
        sViewsWithIds.put(R.id.a_recovery_choose1_list, 11);
        sViewsWithIds.put(R.id.a_recovery_choose1_list_space, 12);
        sViewsWithIds.put(R.id.a_recovery_exchange_btn, 13);
        sViewsWithIds.put(R.id.a_recovery_choose1_tip_bottom, 14);
        sViewsWithIds.put(R.id.a_recovery_choose2, 15);
        sViewsWithIds.put(R.id.a_recovery_choose2_tip, 16);
        sViewsWithIds.put(R.id.a_recovery_choose2_btn, 17);
        sViewsWithIds.put(R.id.a_recovery_choose2_space, 18);
    }

    @NonNull
    public final WgBackActionBar actionBar;
    @NonNull
    public final View choose1Container;
    @NonNull
    public final WgList choose1List;
    @NonNull
    public final Space choose1ListSpace;
    @NonNull
    public final TextView choose1Tip;
    @NonNull
    public final TextView choose1TipBottom;
    @NonNull
    public final View choose2Container;
    @NonNull
    public final TextView choose2Button;
    @NonNull
    public final Space choose2Space;
    @NonNull
    public final TextView choose2Tip;
    @NonNull
    public final TextView exchangeButton;
    @NonNull
    public final WgShapeImageView shopThumb;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final View totalDivider;
    @NonNull
    public final ImageView totalIcon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView shopName;
    @NonNull
    private final TextView shopPrice;
    @NonNull
    private final TextView totalPriceText;
    @Nullable
    private RecoveryActivity viewModel;

    // Bit 0: view model, bit 1: shop info, bit 2: initial full rebind
    private long dirtyFlags = -1L;

    public RecoveryActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-object slot, used for the view model as local field 0.
        super(bindingComponent, root, 1);
        // 19 slots: the highest index, 18, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 19, includes, sViewsWithIds);
        this.actionBar = (WgBackActionBar) bindings[6];
        this.choose1Container = (View) bindings[9];
        this.choose1List = (WgList) bindings[11];
        this.choose1ListSpace = (Space) bindings[12];
        this.choose1Tip = (TextView) bindings[10];
        this.choose1TipBottom = (TextView) bindings[14];
        this.choose2Container = (View) bindings[15];
        this.choose2Button = (TextView) bindings[17];
        this.choose2Space = (Space) bindings[18];
        this.choose2Tip = (TextView) bindings[16];
        this.exchangeButton = (TextView) bindings[13];
        this.shopThumb = (WgShapeImageView) bindings[3];
        this.shopThumb.setTag(null);
        this.totalText = (TextView) bindings[1];
        this.totalText.setTag(null);
        this.totalDivider = (View) bindings[7];
        this.totalIcon = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalPriceText = (TextView) bindings[2];
        this.totalPriceText.setTag(null);
        this.shopName = (TextView) bindings[4];
        this.shopName.setTag(null);
        this.shopPrice = (TextView) bindings[5];
        this.shopPrice.setTag(null);
        setRootTag(root);

        // Schedules the first pass, so every bound view is filled from the view model.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough for a full pass, because both masks in executeBindings, 7 and
            // 5, include it.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, meaning this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((RecoveryActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RecoveryActivity viewModel) {
        // Moves observation in slot 0 to the new view model, so its property notifications reach
        // onFieldChange; null stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public RecoveryActivity getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = viewModelChanged((RecoveryActivity) object, fieldId);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean viewModelChanged(RecoveryActivity viewModel, int fieldId) {
        boolean result = true;
        // BR._all sets bit 0, which refreshes both the totals and the shop views. A shop change
        // sets bit 1, which refreshes only the shop views. Any other id returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == BR.shopInfo) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            result = false;
        }
        return result;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives during this pass is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long viewModelTotalPrice = 0L;
        String shopInfoThumb = null;
        String shopInfoPriceStr = null;
        String shopInfoName = null;
        String formatShopPriceAry2 = null;
        int viewModelSelectedCount = 0;
        String formatTotalAry1 = null;
        String formatTotalPriceAry0 = null;
        RecoveryActivity viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0L) {
            // Totals are recomputed only for bit 0 or the full-pass bit. With no view model they
            // stay at 0 and 0, yet both strings are still formatted from their templates.
            if ((dirtyFlags & 5L) != 0L) {
                if (viewModel != null) {
                    viewModelTotalPrice = viewModel.getTotalPrice();
                    viewModelSelectedCount = viewModel.getSelectedCount();
                }
                // String.format uses the default locale. The block_gold_footer_total placeholder
                // must accept a long, and a_recovery_total one must accept an int, or formatting
                // throws. Example: a total price of 1200 and 3 selected items are passed as 1200L
                // and 3.
                formatTotalPriceAry0 = String.format(this.totalPriceText.getResources().getString(R.string.block_gold_footer_total), viewModelTotalPrice);
                formatTotalAry1 = String.format(this.totalText.getResources().getString(R.string.a_recovery_total), viewModelSelectedCount);
            }

            // The shop part runs for any dirty bit, not just bit 1, so a view-model change also
            // refreshes the shop views. Without a view model or shop info, thumb, name and price
            // string stay null.
            ShopInfo shopInfo = null;
            if (viewModel != null) {
                shopInfo = viewModel.getShopInfo();
            }

            if (shopInfo != null) {
                shopInfoThumb = shopInfo.getThumb();
                shopInfoPriceStr = shopInfo.getPriceStr();
                shopInfoName = shopInfo.getName();
            }
            // Formatted even when the price string is null, so the price view always receives the
            // template filled with whatever value was read.
            formatShopPriceAry2 = String.format(this.shopPrice.getResources().getString(R.string.a_recovery_choose2_price), shopInfoPriceStr);
        }

        // Same mask as above, so the shop views are written on every pass that has any bit set.
        // Example: flags of 2 from a shop change match 7 but not 5, so only the thumb, name and
        // price are rebound, while both totals keep their text.
        if ((dirtyFlags & 7L) != 0L) {
            // Passes the thumbnail string, which may be null, to the app's image adapter.
            ImageBindingAdapter.loadImage(this.shopThumb, shopInfoThumb);
            TextViewBindingAdapter.setText(this.shopName, shopInfoName);
            TextViewBindingAdapter.setText(this.shopPrice, formatShopPriceAry2);
        }
        // 5 is bit 0 or bit 2, the same test that computed the two total strings, so they are
        // written only after they were formatted and never as their unset null.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.totalText, formatTotalAry1);
            TextViewBindingAdapter.setText(this.totalPriceText, formatTotalPriceAry0);
        }
    }


    @NonNull
    public static RecoveryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecoveryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent; bind checks the root tag before constructing.
        return bind(inflater.inflate(R.layout.a_recovery, null, false), bindingComponent);
    }

    @NonNull
    public static RecoveryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecoveryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.a_recovery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecoveryActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecoveryActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged by the a_recovery layout is accepted; otherwise a RuntimeException
        // reports the actual tag.
        if ("layout/a_recovery_0".equals(view.getTag())) {
            return new RecoveryActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
