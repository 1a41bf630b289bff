/*
 * Binds a help-pay history row to an ItemHelpPay view model. The rgold amount is shown with a plus
 * sign, the creation time is passed through DateUtil.getFriendTime, and the divider is hidden when
 * curPos is 0. setViewModel registers the model as an observable at local field 0, so setting a
 * new model or a notice for all properties sets bit 0x1 and requests a rebind. executeBindings
 * takes a snapshot of the dirty bits and clears them, reads the model and its info once, and
 * writes the divider visibility and two texts. The title and icon are looked up by id but receive
 * no values here.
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
import com.gallania.amazing.view.item.ItemHelpPay;

public class ItemHelpPayBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title (slot 4) and icon (slot 5) have no expressions, so they are found by id rather
     * than by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_help_pay_title, 4);
        sViewsWithIds.put(R.id.item_help_pay_icon, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.TextView goldText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private ItemHelpPay viewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemHelpPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, which the view model takes as local field 0.
        super(bindingComponent, root, 1);
        // Six slots: root, divider, gold text and time text hold 0–3, and the two id-only views
        // hold 4–5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Views found by id have no binding tag, so only the tagged views below have their tags
        // cleared.
        this.icon = (android.widget.ImageView) bindings[5];
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.goldText = (android.widget.TextView) bindings[2];
        this.goldText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the row starts with "+0" and a hidden divider before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit on its own selects every binding, because executeBindings tests only
                // the 0x3 mask.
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
        // Any id other than BR.viewModel returns false; a value of another type passed for
        // BR.viewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ItemHelpPay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItemHelpPay ViewModel) {
        // Unregisters from the previous model and registers the new one before the field changes,
        // so notices from a replaced model are no longer received.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ItemHelpPay getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here, and it is the registered view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemHelpPay) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the binding dirty. Single-property notices are ignored.
     */
    private boolean onChangeViewModel(ItemHelpPay ViewModel, int fieldId) {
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
        // Clearing the bits inside the lock keeps bits set by a concurrent setViewModel for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurPos = 0;
        boolean viewModelCurPosInt0 = false;
        java.lang.String viewModelInfoCreatetimeFriendTime = null;
        com.gallania.amazing.bean.HelpPayInfo viewModelInfo = null;
        long viewModelInfoCreatetime = 0;
        long viewModelInfoRgold = 0;
        java.lang.String viewModelInfoRgoldStringFormatDPlus = null;
        com.gallania.amazing.view.item.ItemHelpPay viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves curPos at 0 and info null, which hides the divider and turns
                // the gold text into "+0".
                if (viewModel != null) {
                    // read viewModel.curPos
                    viewModelCurPos = viewModel.getCurPos();
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                }
                // read viewModel.curPos == 0
                viewModelCurPosInt0 = (viewModelCurPos == 0);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCurPosInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // With info null, createtime and rgold keep their 0 defaults before they are
                // formatted.
                if (viewModelInfo != null) {
                    // read viewModel.info.createtime
                    viewModelInfoCreatetime = viewModelInfo.getCreatetime();
                    // read viewModel.info.rgold
                    viewModelInfoRgold = viewModelInfo.getRgold();
                }


                // read DateUtil.getFriendTime(viewModel.info.createtime)
                viewModelInfoCreatetimeFriendTime = lib.frame.util.DateUtil.getFriendTime(viewModelInfoCreatetime);

                // read String.format("+%d", viewModel.info.rgold)
                viewModelInfoRgoldStringFormatDPlus = String.format("+%d", viewModelInfoRgold);
        }
        // Both derived values are applied only in a pass that recomputed them.
        if ((dirtyFlags & 0x3L) != 0) {

            // curPos 0 gives GONE; any other value, such as 3, gives VISIBLE. GONE also frees the
            // divider's space in the layout.
            this.divider.setVisibility(((viewModelCurPosInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));

            // rgold 120 is formatted as "+120".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goldText, viewModelInfoRgoldStringFormatDPlus);

            // The time text is whatever DateUtil.getFriendTime returns for createtime.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelInfoCreatetimeFriendTime);
        }
    }
    @NonNull
    public static ItemHelpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHelpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHelpPayBinding>inflate(inflater, R.layout.item_help_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHelpPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHelpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_help_pay, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHelpPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHelpPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not name item_help_pay is rejected here with a
        // RuntimeException.
        if (!"layout/item_help_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHelpPayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.curPos == 0 == false
        flag 3 (0x8L): viewModel.curPos == 0 == true
    flag mapping end*/
}
