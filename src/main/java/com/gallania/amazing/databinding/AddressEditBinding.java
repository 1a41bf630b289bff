/*
 * Binds the address edit layout to an AddressEditActivity in both directions: getters on the view
 * model fill the name, phone, address and area views and the submit button's enabled state, and
 * text watchers push each edit back through the matching setter. Changes are tracked as bits in
 * dirtyFlags, guarded by synchronizing on this: 0x1 for a new view model or an all-properties
 * change, 0x2 for BR.location, 0x4 for BR.enable and 0x8 for a full invalidate. requestRebind
 * schedules executeBindings, which takes and clears the bits and updates only the views whose
 * masks they hit. The static inflate and bind methods build an instance from the a_address_edit
 * layout.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.personal.AddressEditActivity;
import com.gallania.zenbetia.view.widget.Topbar;

public class AddressEditBinding extends ViewDataBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.top_bar, 6);
        viewsWithIds.put(R.id.a_address_edit_name, 7);
        viewsWithIds.put(R.id.a_address_edit_phone, 8);
        viewsWithIds.put(R.id.a_address_edit_area, 9);
        viewsWithIds.put(R.id.a_address_edit_address, 10);
    }
    // views
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView areaLabel;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final TextView areaValue;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final Topbar topBar;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final EditText phoneInput;
    @NonNull
    private final EditText addressInput;
    // variables
    @Nullable
    private AddressEditActivity viewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of the name field and stores it through setReceiverName; when
            // no view model is set, the edit is dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel
            AddressEditActivity viewModel = AddressEditBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setReceiverName(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern as the name listener, for the phone field into setMobile.
     */
    private InverseBindingListener phoneChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel
            AddressEditActivity viewModel = AddressEditBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setMobile(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern again, for the detail address field into setDetailAddress.
     */
    private InverseBindingListener addressChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(addressInput);
            // localize variables for thread safety
            // viewModel
            AddressEditActivity viewModel = AddressEditBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setDetailAddress(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1;
    public AddressEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields: only the view model, registered as local field
        // 0.
        super(bindingComponent, root, 1);
        // 11 is the total view count of the layout, counting both bound views and id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds);
        this.addressLabel = (TextView) bindings[10];
        this.areaLabel = (TextView) bindings[9];
        this.submitButton = (TextView) bindings[5];
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.submitButton.setTag(null);
        this.nameInput = (EditText) bindings[1];
        this.nameInput.setTag(null);
        this.areaValue = (TextView) bindings[3];
        this.areaValue.setTag(null);
        this.nameLabel = (TextView) bindings[7];
        this.phoneLabel = (TextView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput = (EditText) bindings[2];
        this.phoneInput.setTag(null);
        this.addressInput = (EditText) bindings[4];
        this.addressInput.setTag(null);
        this.topBar = (Topbar) bindings[6];
        setRootTag(root);
        // Schedules the first bind, which fills every view and attaches the text watchers.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 intersects every mask executeBindings tests (0x9, 0xb, 0xd and 0x8), so a
                // full invalidate rewrites every bound view and re-attaches the watchers.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((AddressEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AddressEditActivity ViewModel) {
        // Registers the new model for property callbacks as local field 0, which onFieldChange
        // routes to onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls inside masks 0x9, 0xb and 0xd, so a new model refreshes all texts and the
            // button; it does not re-attach the watchers, which only 0x8 does.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public AddressEditActivity getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model registered in setViewModel; no other field is observed.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((AddressEditActivity) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(AddressEditActivity ViewModel, int fieldId) {
        // BR._all means all properties changed, so everything that depends on the view model is
        // marked dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // region text changed
        else if (fieldId == BR.location) {
            // BR.location sets 0x2, which only the 0xb mask picks up, so just the area text is
            // re-read from getRegionText.
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // submit enabled state changed
        else if (fieldId == BR.enable) {
            synchronized(this) {
                    // BR.enable sets 0x4, which only the 0xd mask picks up, so just the submit
                    // button's enabled state is re-read.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelDetailAddress = null;
        String viewModelMobile = null;
        String viewModelReceiverName = null;
        String viewModelRegionText = null;
        boolean viewModelCanSubmit = false;
        // viewModel
        AddressEditActivity viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
                // The three text fields are re-read only on a new model or a full invalidate, so a
                // location or enable notification leaves what the user typed alone.
                if ((dirtyFlags & 0x9L) != 0) {

                        // With no view model, every value keeps its default: null texts and a
                        // disabled submit button.
                        if (viewModel != null) {
                            viewModelDetailAddress = viewModel.getDetailAddress();
                            viewModelMobile = viewModel.getMobile();
                            viewModelReceiverName = viewModel.getReceiverName();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.regionText
                            viewModelRegionText = viewModel.getRegionText();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.canSubmit
                            viewModelCanSubmit = viewModel.getCanSubmit();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            this.submitButton.setEnabled(viewModelCanSubmit);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelReceiverName);
            TextViewBindingAdapter.setText(this.phoneInput, viewModelMobile);
            TextViewBindingAdapter.setText(this.addressInput, viewModelDetailAddress);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are attached only on 0x8; the null callbacks mean that only the inverse
            // listener reacts to edits.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressChangedListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.areaValue, viewModelRegionText);
        }
    }
    @NonNull
    public static AddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AddressEditBinding>inflate(inflater, R.layout.a_address_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddressEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.a_address_edit, null, false), bindingComponent);
    }
    @NonNull
    public static AddressEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddressEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; a view from any other layout is rejected with an
        // exception.
        if (!"layout/a_address_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressEditBinding(bindingComponent, view);
    }
}
