/*
 * Binds the footer row of an order group to an ItemOrderFooter view model. Depending on the order
 * type, it shows either the delivery address with name and mobile, or a price total with an icon.
 * inflate and bind check the root's layout tag before construction, and the constructor maps seven
 * views and marks everything dirty. setViewModel and registered change reports set bit 1 of
 * mDirtyFlags, and invalidateAll sets bit 2. executeBindings reads and clears both under the lock,
 * derives every text and visibility from the order info, and writes them to the views in one step.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.bean.OrderInfo;
import com.gallania.amazing.view.item.ItemOrderFooter;

public class ItemOrderGroupFooterBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView addressText;
    /**
     * Found by its id rather than by a tag, and no binding pass writes to it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView mobileText;
    @NonNull
    private final TextView totalText;
    @Nullable
    private ItemOrderFooter mViewModel;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass; bit 1 marks a
     * view model change and bit 2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderGroupFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field, slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        // Seven slots: the root at 0 and six children at 1 through 6. Slot 6 comes from the id
        // table in sViewsWithIds, the rest from binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressText = (TextView) bindings[1];
        this.addressText.setTag((Object) null);
        // The divider keeps its tag because it was located by id, not by a binding tag.
        this.divider = (View) bindings[6];
        this.icon = (ImageView) bindings[4];
        this.icon.setTag((Object) null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.mobileText = (TextView) bindings[3];
        this.mobileText.setTag((Object) null);
        this.totalText = (TextView) bindings[5];
        this.totalText.setTag((Object) null);
        this.setRootTag(root);
        // Called last so the pass it schedules finds every view field assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with 2, which the mask 3 in executeBindings still picks
            // up.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel returns false and changes no state.
        if (BR.viewModel == variableId) {
            this.setViewModel((ItemOrderFooter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ItemOrderFooter ViewModel) {
        // Moves the change listener to the new view model in slot 0, replacing any earlier
        // registration, before storing the reference.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Observers of the binding learn of the new viewModel, and then a binding pass is
        // scheduled.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ItemOrderFooter getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false.
        switch(localFieldId) {
        case 0:
            return this.onViewModelChanged((ItemOrderFooter)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onViewModelChanged(ItemOrderFooter ViewModel, int fieldId) {
        // Only BR._all dirties the binding. A change reported for any other field id returns
        // false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewModelInfoTypeInt2ViewVISIBLEViewGONE;
        int viewModelInfoTypeInt2ViewGONEViewVISIBLE;
        int viewModelInfoType;
        long viewModelInfoPrice;
        String stringFormatMboundView5AndroidStringBlockGoldFooterTotalViewModelInfoPrice;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass set new bits for a later one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelInfoAddressAname = null;
        String viewModelInfoAddressCity = null;
        viewModelInfoTypeInt2ViewVISIBLEViewGONE = 0;
        viewModelInfoType = 0;
        viewModelInfoPrice = 0L;
        String viewModelInfoAddressProvinceViewModelInfoAddressCityViewModelInfoAddressAreaViewModelInfoAddressAddress = null;
        String viewModelInfoAddressProvince = null;
        String viewModelInfoAddressArea = null;
        String viewModelInfoAddressAddress = null;
        AddressInfo viewModelInfoAddress = null;
        stringFormatMboundView5AndroidStringBlockGoldFooterTotalViewModelInfoPrice = null;
        String viewModelInfoAddressAmobile = null;
        viewModelInfoTypeInt2ViewGONEViewVISIBLE = 0;
        OrderInfo viewModelInfo = null;
        ItemOrderFooter viewModel = this.mViewModel;
        // The derivations run when either the view model bit or the full-refresh bit is set.
        if ((3L & dirtyFlags) != 0) {
            // A null view model or null info leaves type 0, price 0 and a null address, so the row
            // is treated as a non-2 type and shows the address group.
            if (viewModel != null) {
                viewModelInfo = viewModel.getInfo();
            }

            if (viewModelInfo != null) {
                viewModelInfoType = viewModelInfo.getType();
                viewModelInfoPrice = viewModelInfo.getPrice();
                viewModelInfoAddress = viewModelInfo.getAddress();
            }

            // Type 2 orders show the total price; other orders show the delivery address.
            boolean viewModelInfoTypeInt2 = viewModelInfoType == 2;
            // Formats the long price into a string taken from the total text view's resources;
            // with no info, the price formatted is 0.
            stringFormatMboundView5AndroidStringBlockGoldFooterTotalViewModelInfoPrice = String.format(this.totalText.getResources().getString(R.string.block_gold_footer_total), viewModelInfoPrice);
            if ((3L & dirtyFlags) != 0) {
                if (viewModelInfoTypeInt2) {
                    // Only the local copy gets these bits, since the stored flags were cleared
                    // above.
                    dirtyFlags |= 8L | 32L;
                } else {
                    dirtyFlags |= 4L | 16L;
                }
            }

            // With a null address every part stays null, and the string concatenation below turns
            // each null into the text null, so the address line reads nullnullnullnull.
            if (viewModelInfoAddress != null) {
                viewModelInfoAddressAname = viewModelInfoAddress.getAname();
                viewModelInfoAddressCity = viewModelInfoAddress.getCity();
                viewModelInfoAddressProvince = viewModelInfoAddress.getProvince();
                viewModelInfoAddressArea = viewModelInfoAddress.getArea();
                viewModelInfoAddressAddress = viewModelInfoAddress.getAddress();
                viewModelInfoAddressAmobile = viewModelInfoAddress.getAmobile();
            }

            // The two values are always opposite, so exactly one group shows: icon and total for
            // type 2, or name, mobile and address otherwise.
            viewModelInfoTypeInt2ViewVISIBLEViewGONE = viewModelInfoTypeInt2 ? View.VISIBLE : View.GONE;
            viewModelInfoTypeInt2ViewGONEViewVISIBLE = viewModelInfoTypeInt2 ? View.GONE : View.VISIBLE;
            // Province, city, area and street address are joined with no separator; for example,
            // parts A, B, C and D give ABCD.
            String viewModelInfoAddressProvinceViewModelInfoAddressCity = viewModelInfoAddressProvince + viewModelInfoAddressCity;
            String viewModelInfoAddressProvinceViewModelInfoAddressCityViewModelInfoAddressArea = viewModelInfoAddressProvinceViewModelInfoAddressCity + viewModelInfoAddressArea;
            viewModelInfoAddressProvinceViewModelInfoAddressCityViewModelInfoAddressAreaViewModelInfoAddressAddress = viewModelInfoAddressProvinceViewModelInfoAddressCityViewModelInfoAddressArea + viewModelInfoAddressAddress;
        }

        if ((3L & dirtyFlags) != 0L) {
            // All writes sit behind the same mask, so the texts and visibilities change together
            // in one pass.
            TextViewBindingAdapter.setText(this.addressText, viewModelInfoAddressProvinceViewModelInfoAddressCityViewModelInfoAddressAreaViewModelInfoAddressAddress);
            this.addressText.setVisibility(viewModelInfoTypeInt2ViewGONEViewVISIBLE);
            this.icon.setVisibility(viewModelInfoTypeInt2ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameText, viewModelInfoAddressAname);
            this.nameText.setVisibility(viewModelInfoTypeInt2ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mobileText, viewModelInfoAddressAmobile);
            this.mobileText.setVisibility(viewModelInfoTypeInt2ViewGONEViewVISIBLE);
            // For a non-2 type the total text is still set, but it stays hidden.
            TextViewBindingAdapter.setText(this.totalText, stringFormatMboundView5AndroidStringBlockGoldFooterTotalViewModelInfoPrice);
            this.totalText.setVisibility(viewModelInfoTypeInt2ViewVISIBLEViewGONE);
        }

    }

    @NonNull
    public static ItemOrderGroupFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGroupFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the footer layout into root, attaching it only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_order_group_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderGroupFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGroupFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_order_group_footer, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderGroupFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGroupFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout fails here, with its actual tag in the
        // message.
        if (!"layout/item_order_group_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemOrderGroupFooterBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Only the divider is located by id; the other children are found by binding tags, which
        // is why the constructor clears their tags.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_order_group_footer_div, 6);
        sViewsWithIds = viewsWithIds;
    }

}
