/*
 * Binds one address row by filling three TextViews from an AddressInfo: the person name, the phone
 * number and a formatted full address. setAddress stores the value, sets dirty bit 0x1 and asks
 * for a rebind. The framework later calls executeBindings, which takes and clears the dirty bits
 * under the lock, reads the address getters once and sets the texts. Each static inflate and bind
 * helper ends in the constructor, which maps the views and calls invalidateAll so the first pass
 * runs even if no address is ever set.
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
import com.gallania.amazing.bean.AddressInfo;

public class ItemAddressBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slot in the bindings array:
     * slots 4–7 come from this table, and slots 0–3 are the root and bound views found by their
     * binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView8, 4);
        sViewsWithIds.put(R.id.item_address_edit, 5);
        sViewsWithIds.put(R.id.imageView11, 6);
        sViewsWithIds.put(R.id.item_address_delete, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageView deleteIcon;
    @NonNull
    public final android.widget.ImageView editIcon;
    @NonNull
    public final android.widget.ImageView infoIcon;
    @NonNull
    public final android.widget.TextView personName;
    @NonNull
    public final android.widget.TextView phone;
    @NonNull
    public final android.widget.TextView fullAddress;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View titleView;
    // variables
    @Nullable
    private AddressInfo address;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is the array size, the highest slot 7 plus one; each cast below must match its slot
        // index or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Views found by id (slots 4–7) carry no binding tag, so unlike slots 0–3 their tags are
        // not cleared.
        this.deleteIcon = (android.widget.ImageView) bindings[7];
        this.editIcon = (android.widget.ImageView) bindings[5];
        this.infoIcon = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, which leaves the
        // tag free for other code.
        this.rootLayout.setTag(null);
        this.personName = (android.widget.TextView) bindings[1];
        this.personName.setTag(null);
        this.phone = (android.widget.TextView) bindings[2];
        this.phone.setTag(null);
        this.fullAddress = (android.widget.TextView) bindings[3];
        this.fullAddress.setTag(null);
        this.titleView = (android.view.View) bindings[4];
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings passes the 0x3 test and writes the texts
        // even while address is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already selects every binding under
                // the 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the one from invalidateAll, until executeBindings
            // resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.address so callers can tell that the variable
        // does not belong to this layout; an object of the wrong type passed for BR.address fails
        // the cast.
        boolean variableSet = true;
        if (BR.address == variableId) {
            setAddress((AddressInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable AddressInfo Address) {
        // The field is written before the dirty bit is raised, so the next pass reads the new
        // value. The address is not registered for change notices, so edits inside the same object
        // show only after setAddress or invalidateAll is called again.
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    @Nullable
    public AddressInfo getAddress() {
        return this.address;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setAddress call that lands during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressCity = null;
        java.lang.String addressProvince = null;
        java.lang.String addressAname = null;
        java.lang.String addressAddress = null;
        java.lang.String addressArea = null;
        java.lang.String stringValue = null;
        com.gallania.amazing.bean.AddressInfo address = this.address;
        java.lang.String stringValueAddressAmobile = null;
        java.lang.String stringValueAddressAddress = null;
        java.lang.String stringValueAddressProvinceAddressCity = null;
        java.lang.String stringFormatPersonNameResourcesGetStringRCstringAddressPersonColonAddressAname = null;

        // Either bit (0x1 address changed, 0x2 invalidate all) recomputes every text. Example:
        // province "P", city "C", area "A" and address "D" join into "PCAD", which becomes the
        // single argument of the address_title resource format; the name is likewise passed to the
        // address_person format.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null address the getters are skipped and every local keeps its null
                // default.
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
                    stringValueAddressAmobile = address.getAmobile();
                }

                // read (address.province) + (address.city)
                stringValueAddressProvinceAddressCity = (addressProvince) + (addressCity);
                // read String.format(@string/address_person, address.aname)
                stringFormatPersonNameResourcesGetStringRCstringAddressPersonColonAddressAname = String.format(this.personName.getResources().getString(R.string.address_person), addressAname);

                // read ((((address.province) + (address.city)) + (address.area)) + (address.address))
                stringValue = ((((stringValueAddressProvinceAddressCity) + (addressArea)) + (addressAddress)));

                // read String.format(@string/address_title, (((((address.province) + (address.city)) + (address.area)) + (address.address))))
                stringValueAddressAddress = String.format(this.fullAddress.getResources().getString(R.string.address_title), stringValue);
        }
        // Uses the same mask as the block above, so texts are written only in a pass that
        // recomputed them.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.personName, stringFormatPersonNameResourcesGetStringRCstringAddressPersonColonAddressAname);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, stringValueAddressAmobile);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fullAddress, stringValueAddressAddress);
        }
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the parent only supplies layout params, and the caller adds the
        // view itself.
        return DataBindingUtil.<ItemAddressBinding>inflate(inflater, R.layout.item_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the layout params of the XML root are not applied until the view
        // is added to a container.
        return bind(inflater.inflate(R.layout.item_address, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor's casts rely on this check, which rejects a view whose root was not
        // inflated from item_address.
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
