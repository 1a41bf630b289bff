/*
 * Binds the block_send_header layout's text views to an AddressInfo bean. The contact name goes
 * through the address_person format string, and the mobile number is shown as it is. The title is
 * the address_title format applied to province, city, area and street address joined in that
 * order. setAddress stores the bean and sets a dirty bit. executeBindings takes and clears the
 * bits under the lock, reads the six getters once and writes all three text views together. No
 * observable slot is reserved, so onFieldChange returns false and the views refresh only after
 * setAddress or invalidateAll.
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

public class BlockSendHeaderBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs of the three views without binding expressions, placed at slots 4 to 6. Slots 1 to 3
     * hold the tagged text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.block_send_header_root, 4);
        sViewsWithIds.put(R.id.imageView6, 5);
        sViewsWithIds.put(R.id.item_address_edit, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView addressIcon;
    @NonNull
    public final android.support.v7.widget.CardView blockSendHeaderRoot;
    @NonNull
    public final android.widget.ImageView editIcon;
    @NonNull
    public final android.widget.TextView personName;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private com.gallania.amazing.bean.AddressInfo address;
    @NonNull
    public final android.widget.TextView addressTitle;
    @NonNull
    public final android.widget.TextView addressMobile;

    public BlockSendHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because the bean is never registered for change callbacks.
        super(bindingComponent, root, 0);
        // Seven slots: the root, three tagged text views and three ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.blockSendHeaderRoot = (android.support.v7.widget.CardView) bindings[4];
        this.addressIcon = (android.widget.ImageView) bindings[5];
        this.editIcon = (android.widget.ImageView) bindings[6];
        this.personName = (android.widget.TextView) bindings[1];
        // Clears the tag that mapBindings used to find this bound view. The same applies to the
        // root and the other two text views.
        this.personName.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressTitle = (android.widget.TextView) bindings[3];
        this.addressTitle.setTag(null);
        this.addressMobile = (android.widget.TextView) bindings[2];
        this.addressMobile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate flag. It lies inside mask 0x3, so the next pass rewrites
                // all three text views.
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
            case BR.address :
                setAddress((com.gallania.amazing.bean.AddressInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAddress(@Nullable com.gallania.amazing.bean.AddressInfo Address) {
        // The bean is stored without a change registration. Edits made to the same bean later show
        // only after setAddress or invalidateAll is called again.
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.bean.AddressInfo getAddress() {
        return address;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no property callback can mark the views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so bits set during the pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressArea = null;
        java.lang.String addressProvince = null;
        java.lang.String addressAddress = null;
        java.lang.String addressProvinceAddressCity = null;
        java.lang.String addressAname = null;
        // The whole pass reads from this one reference, even if setAddress replaces the field
        // meanwhile.
        com.gallania.amazing.bean.AddressInfo address = this.address;
        java.lang.String addressCity = null;
        java.lang.String addressAmobile = null;
        java.lang.String addressProvinceAddressArea = null;
        java.lang.String addressProvinceAddressCityAddressArea = null;

        // Mask 0x3 is setAddress (0x1) or invalidateAll (0x2). Either one recomputes every string
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

                // When address is null the getters are skipped and the six parts stay null before
                // joining and formatting.
                if (address != null) {
                    // read address.city
                    addressCity = address.getCity();
                    // read address.province
                    addressProvince = address.getProvince();
                    // read address.aname
                    addressAname = address.getAname();
                    // read address.address
                    addressAddress = address.getAddress();
                    // read address.area
                    addressArea = address.getArea();
                    // read address.amobile
                    addressAmobile = address.getAmobile();
                }

                // read address.province + address.city
                addressProvinceAddressCity = addressProvince + addressCity;

                // read String.format(@string/address_person, address.aname)
                addressAname = java.lang.String.format(personName.getResources().getString(R.string.address_person), addressAname);

                // read address.province + address.city + address.area
                addressProvinceAddressCityAddressArea = addressProvinceAddressCity + addressArea;

                // read address.province + address.city + address.area + address.address
                addressProvinceAddressArea = addressProvinceAddressCityAddressArea + addressAddress;

                // read String.format(@string/address_title, address.province + address.city + address.area + address.address)
                addressProvinceAddressCityAddressArea = java.lang.String.format(addressTitle.getResources().getString(R.string.address_title), addressProvinceAddressArea);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // addressAname now holds the name already run through address_person, not the raw
            // getAname value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.personName, addressAname);
            // The variable was reassigned after the join, so it carries the formatted title. For
            // parts "A", "B", "C" and "D", the title is address_title applied to "ABCD".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressTitle, addressProvinceAddressCityAddressArea);
            // The mobile number is written unformatted.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressMobile, addressAmobile);
        }
    }

    @NonNull
    public static BlockSendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockSendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates block_send_header through DataBindingUtil, using the given binding component.
        return DataBindingUtil.inflate(inflater, R.layout.block_send_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockSendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockSendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.block_send_header, null, false), bindingComponent);
    }

    @NonNull
    public static BlockSendHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockSendHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/block_send_header_0".equals(view.getTag())) {
            // Rejects a root whose tag is not the layout tag for block_send_header.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlockSendHeaderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
