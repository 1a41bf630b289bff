/*
 * Binds the item_recovery layout to an ItemRecovery view model. It copies the model's image, its
 * info name and discount price, and its check state onto six mapped views. Setters and observable
 * callbacks only OR bits into dirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates only the views
 * those bits cover. The view model is watched through observer slot 0, so its notifications reach
 * onFieldChange, and every static inflate and bind helper ends in the constructor, which maps the
 * views and schedules the first full bind.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.view.item.ItemRecovery;

import lib.frame.view.widget.WgShapeImageView;

public class ItemRecoveryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    @NonNull
    public final WgShapeImageView image;
    @NonNull
    private final CheckBox checkBox;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final View overlay;
    /**
     * Set only through setViewModel. executeBindings reads it once into a local, so a null here
     * leaves every bound view at its default value.
     */
    @Nullable
    private ItemRecovery viewModel;
    
    /**
     * Starts with every bit set, so all views count as pending until invalidateAll runs. Bit 0x1
     * means the view model was replaced or all of its properties changed. Bit 0x2 means property
     * BR.check changed. Bit 0x4 means a full rebind.
     */
    private long dirtyFlags = -1L;
    
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    
    public ItemRecoveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot; slot 0 is the one setViewModel registers the view
        // model in.
        super(bindingComponent, root, 1);
        // Collects the tagged views into six slots by binding index, so each index read below must
        // match the layout's ordering; clearing each tag afterwards removes the binding marker
        // from that view.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        image = (WgShapeImageView) bindings[1];
        image.setTag(null);
        name = (TextView) bindings[4];
        name.setTag(null);
        price = (TextView) bindings[5];
        price.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        overlay = (View) bindings[2];
        overlay.setTag(null);
        checkBox = (CheckBox) bindings[3];
        checkBox.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 lies inside both the 0x5 and the 0x7 masks in
            // executeBindings, so it alone drives both update blocks.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemRecovery) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable ItemRecovery viewModel) {
        // Moves observer slot 0 to the new model, so notifications from the previous one stop
        // marking this binding dirty; a null argument just clears the slot.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change to listeners of this binding first, then asks for a rebind that
        // reads the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Nullable
    public ItemRecovery getViewModel() {
        return viewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onViewModelChange((ItemRecovery) object, fieldId);
                break;
        }
        return changed;
    }
    
    private boolean onViewModelChange(ItemRecovery viewModel, int fieldId) {
        boolean changed = true;
        // BR._all means every property changed. Any id other than BR._all or BR.check returns
        // false, so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        } else if (fieldId == BR.check) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
        } else {
            changed = false;
        }
        return changed;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset under the lock, so flags set by another thread while the views are
            // updated are kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String vmInfoPname = null;
        int vmCheckViewVISIBLEViewGONE = 0;
        boolean vmCheck = false;
        ItemRecovery viewModel = this.viewModel;
        String vmInfoDiscountPrice = null;
        long vmInfoDiscountPrice1 = 0L;
        String vmImage = null;
        WawaInfo vmInfo = null;
        // Any of the three bits re-reads check, so the overlay and check box follow every kind of
        // change.
        if ((0x7L & dirtyFlags) != 0) {
            if (viewModel != null) {
                // read viewModel.check
                vmCheck = viewModel.isCheck();
            }
            if ((0x7L & dirtyFlags) != 0) {
                if (vmCheck) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.check ? View.VISIBLE : View.GONE
            vmCheckViewVISIBLEViewGONE = vmCheck ? View.VISIBLE : View.GONE;
            // Only bits 0x1 and 0x4 re-read image and info. A BR.check notification sets 0x2
            // alone, so it refreshes the overlay and check box while image, name and price stay as
            // they were.
            if ((0x5L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    vmImage = viewModel.getImage();
                    // read viewModel.info
                    vmInfo = viewModel.getInfo();
                }
                if (vmInfo != null) {
                    // read viewModel.info.pname
                    vmInfoPname = vmInfo.getPname();
                    // read viewModel.info.discount_price
                    vmInfoDiscountPrice1 = vmInfo.getDiscount_price();
                }
                
                // With a null view model or null info the price stays 0 and shows as "0", while
                // the name and image get null.
                vmInfoDiscountPrice = String.valueOf(vmInfoDiscountPrice1);
            }
        }
        if ((0x5L & dirtyFlags) != 0) {
            ImageBindingAdapter.loadImage(image, vmImage);
            TextViewBindingAdapter.setText(name, vmInfoPname);
            TextViewBindingAdapter.setText(price, vmInfoDiscountPrice);
        }
        if ((0x7L & dirtyFlags) != 0) {
            // A checked item shows the overlay. An unchecked item, or a null view model, hides it
            // with GONE so it takes no space.
            overlay.setVisibility(vmCheckViewVISIBLEViewGONE);
            CompoundButtonBindingAdapter.setChecked(checkBox, vmCheck);
        }
    }
    
    @NonNull
    public static ItemRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<ItemRecoveryBinding>inflate(inflater, R.layout.item_recovery, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_recovery, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemRecoveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemRecoveryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding writes this tag when it processes the layout. A view inflated from any
        // other layout lacks it and fails here rather than having its views cast by the wrong
        // indices.
        if (!"layout/item_recovery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecoveryBinding(bindingComponent, view);
    }
}
