/*
 * Binds the item_wawa layout to an ItemWawa view model. It shows an image, the room info name, a
 * grab price, a right price with its icon, and a status text and badge picked from the info's
 * mstatus. The view model lives in observer slot 0, and only a notification for all properties
 * (bit 0x1) or invalidateAll (bit 0x2) marks the binding dirty. executeBindings copies and clears
 * the flags under the instance lock, derives every value from the model in one pass, then writes
 * the seven bound views together. Every static inflate and bind helper ends in the constructor,
 * which maps the views and schedules the first bind.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.view.item.ItemWawa;
import com.gallania.amazing.view.widget.PriceView;

import lib.frame.view.widget.WgShapeImageView;

public class ItemWawaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    @NonNull
    public final View bottomHolder;
    @NonNull
    public final ImageView goldIcon;
    @NonNull
    private final ImageView priceIcon;
    @NonNull
    private final TextView rightPrice;
    @NonNull
    public final WgShapeImageView image;
    @NonNull
    public final PriceView grabPrice;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    private final TextView status;
    @NonNull
    private final TextView name;
    @Nullable
    private ItemWawa viewModel;
    
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2; any
     * nonzero value counts as pending work.
     */
    private long dirtyFlags = -1L;
    
    static {
        includedLayouts = null;
        // Two views are found by id rather than by binding tag, at indices 7 and 8, after the
        // seven tagged views (root included).
        viewsWithIds = new SparseIntArray();
        
        viewsWithIds.put(R.id.item_wawa_bottom_holder, 7);
        viewsWithIds.put(R.id.item_wawa_gold_icon, 8);
    }
    
    public ItemWawaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Nine slots: 0 to 6 hold the tagged views, and 7 and 8 hold the id-only views, which keep
        // no tag to clear.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        bottomHolder = (View) bindings[7];
        goldIcon = (ImageView) bindings[8];
        image = (WgShapeImageView) bindings[1];
        image.setTag(null);
        grabPrice = (PriceView) bindings[3];
        grabPrice.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        status = (TextView) bindings[2];
        status.setTag(null);
        priceIcon = (ImageView) bindings[4];
        priceIcon.setTag(null);
        rightPrice = (TextView) bindings[5];
        rightPrice.setTag(null);
        name = (TextView) bindings[6];
        name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which lies inside the 0x3 mask, so the next pass rewrites every bound
            // view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemWawa) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable ItemWawa viewModel) {
        // Moves observer slot 0 to the new model, so the old model's notifications no longer reach
        // onFieldChange; null just clears the slot.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding first, then schedules the rebind that reads the new
        // model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Nullable
    public ItemWawa getViewModel() {
        return viewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onViewModelChanged((ItemWawa) object, fieldId);
                break;
        }
        return changed;
    }
    
    private boolean onViewModelChanged(ItemWawa viewModel, int fieldId) {
        boolean changed = true;
        // Any other field id returns false. A change to a single property such as info alone
        // leaves the row as it is until the model reports all properties or is replaced.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
            // Copy then zero under the lock, so flags set during the view updates carry over to
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String vmImage = null;
        String vmInfoStringValueOfViewModelInfoGrabPrice = null;
        String vmInfoStringValueOfViewModelInfoRightPrice = null;
        String vmInfoPname = null;
        int VISIBLEVISIBLEGONE = 0;
        
        Drawable vmInfoMstatusInt0MboundView2AndroidDrawableBadgeFreeMboundView2AndroidDrawableBadgeBusy = null;
        ItemWawa viewModel = this.viewModel;
        int vmInfoRightPrice = 0;
        int vmInfoGrabPrice = 0;
        boolean vmInfoGrabPriceInt0 = false;
        String vmInfoMstatusInt0MboundView2AndroidStringItemWawaFreeMboundView2AndroidStringItemWawaBusy = null;
        RoomInfo vmInfo = null;
        int vmInfoMstatus = 0;
        boolean vmInfoRightPriceInt0;
        boolean vmInfoMstatusInt0;
        
        if ((0x3L & dirtyFlags) != 0) {
            if (viewModel != null) {
                // read viewModel.image
                vmImage = viewModel.getImage();
                // read viewModel.info
                vmInfo = viewModel.getInfo();
            }
            // With a null model or null info, all four numbers stay 0. That gives price texts of
            // "0", a hidden right price and the free status.
            if (vmInfo != null) {
                // read viewModel.info.pname
                vmInfoPname = vmInfo.getPname();
                // read viewModel.info.right_price
                vmInfoRightPrice = vmInfo.getRight_price();
                // read viewModel.info.grab_price
                vmInfoGrabPrice = vmInfo.getGrab_price();
                // read viewModel.info.mstatus
                vmInfoMstatus = vmInfo.getMstatus();
            }
            
            // Both prices are ints written as plain decimal text; for example, 15 becomes "15".
            vmInfoStringValueOfViewModelInfoRightPrice = String.valueOf(vmInfoRightPrice);
            // read viewModel.info.right_price == 0
            vmInfoRightPriceInt0 = vmInfoRightPrice == 0;
            // read viewModel.info.grab_price != 0
            vmInfoStringValueOfViewModelInfoGrabPrice = String.valueOf(vmInfoGrabPrice);
            // True for any nonzero grab price, negative values included. This flag is what
            // grabPrice.setLine receives below.
            vmInfoGrabPriceInt0 = vmInfoGrabPrice != 0;
            // read viewModel.info.mstatus == 0
            vmInfoMstatusInt0 = vmInfoMstatus == 0;
            
            if ((0x3L & dirtyFlags) != 0) {
                if (vmInfoRightPriceInt0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((0x3L & dirtyFlags) != 0) {
                if (vmInfoMstatusInt0) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // read viewModel.info.right_price == 0 ? View.GONE : View.VISIBLE
            VISIBLEVISIBLEGONE = vmInfoRightPriceInt0 ? View.GONE : View.VISIBLE;
            
            // Only mstatus 0 selects the free text; any other value, such as 1 or -1, selects the
            // busy text. The string is read from the status view's resources.
            vmInfoMstatusInt0MboundView2AndroidStringItemWawaFreeMboundView2AndroidStringItemWawaBusy = vmInfoMstatusInt0 ? status.getResources()
                    .getString(R.string.item_wawa_free) : status.getResources().getString(R.string.item_wawa_busy);
            // The same mstatus test picks the free or busy badge drawable, loaded through the
            // status view's context.
            vmInfoMstatusInt0MboundView2AndroidDrawableBadgeFreeMboundView2AndroidDrawableBadgeBusy = vmInfoMstatusInt0 ? getDrawableFromResource(status,
                    R.drawable.badge_free) : getDrawableFromResource(status, R.drawable.badge_busy);
            
        }
        if ((0x3L & dirtyFlags) != 0) {
            ImageBindingAdapter.loadImage(image, vmImage);
            TextViewBindingAdapter.setText(grabPrice, vmInfoStringValueOfViewModelInfoGrabPrice);
            // Passes the PriceView whether the grab price is nonzero; a grab price of 0 gives
            // false.
            grabPrice.setLine(vmInfoGrabPriceInt0);
            TextViewBindingAdapter.setText(status, vmInfoMstatusInt0MboundView2AndroidStringItemWawaFreeMboundView2AndroidStringItemWawaBusy);
            // One visibility value drives both the icon and the right-price text, so they appear
            // or vanish together. A right price of 0 hides both with GONE.
            priceIcon.setVisibility(VISIBLEVISIBLEGONE);
            TextViewBindingAdapter.setText(rightPrice, vmInfoStringValueOfViewModelInfoRightPrice);
            rightPrice.setVisibility(VISIBLEVISIBLEGONE);
            TextViewBindingAdapter.setText(name, vmInfoPname);
            
            // View.setBackground exists only from API 16, so on older platforms the badge is not
            // applied, while the status text still is.
            if (getBuildSdkInt() >= 16) {
                status.setBackground(vmInfoMstatusInt0MboundView2AndroidDrawableBadgeFreeMboundView2AndroidDrawableBadgeBusy);
            }
        }
    }
    
    @NonNull
    public static ItemWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemWawaBinding>inflate(inflater, R.layout.item_wawa, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemWawaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_wawa, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemWawaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemWawaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from item_wawa, because its tag would not match and the nine
        // mapped indices would point at the wrong views.
        if (!"layout/item_wawa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWawaBinding(bindingComponent, view);
    }
}
