/*
 * Binds one order-group list row to an ItemOrderGroup view model: the order number text, a
 * transport string, and which of two labels is visible. Callers get an instance through inflate or
 * bind, which check the root view's layout tag before construction. The constructor maps the four
 * tagged views and marks everything dirty. setViewModel and change reports from the registered
 * view model set bit 1 of mDirtyFlags, and invalidateAll sets bit 2. executeBindings later reads
 * and clears those bits under the object lock before writing the views.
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
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.bean.OrderInfo;
import com.gallania.amazing.view.item.ItemOrderGroup;

public class ItemOrderGroupBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView itemOrderGroupNo;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView orderTitle;
    @NonNull
    public final TextView typeHintText;
    @Nullable
    private ItemOrderGroup mViewModel;
    /**
     * Bit 1 means the view model changed and bit 2 means a full refresh was asked for. Starting at
     * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields; slot 0 holds the view model, which
        // matches the single case in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings gathers the root and the three text views by their layout binding tags into
        // a four-slot array, with the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemOrderGroupNo = (TextView) bindings[1];
        // Clearing each tag after lookup removes the binding marker, so the view's tag no longer
        // holds it.
        this.itemOrderGroupNo.setTag((Object) null);
        this.orderTitle = (TextView) bindings[2];
        this.orderTitle.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.typeHintText = (TextView) bindings[3];
        this.typeHintText.setTag((Object) null);
        this.setRootTag(root);
        // Comes last because the rebind it schedules writes to the view fields assigned above.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR replaces any earlier bits, and the value 2 still falls
            // inside the mask 3 that executeBindings tests.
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
        // Only the viewModel id is accepted; any other id leaves the state untouched and returns
        // false, telling the caller the variable was not set here.
        if (BR.viewModel == variableId) {
            this.setViewModel((ItemOrderGroup)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ItemOrderGroup ViewModel) {
        // Registers this binding as a listener on the new view model in local slot 0, replacing
        // any earlier registration there, so its later change reports arrive through onFieldChange
        // with id 0.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells observers of the binding itself that its viewModel property changed, then
        // schedules executeBindings to show the new values.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ItemOrderGroup getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other id returns false.
        switch(localFieldId) {
        case 0:
            return this.onViewModelChanged((ItemOrderGroup)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onViewModelChanged(ItemOrderGroup ViewModel, int fieldId) {
        // Only BR._all marks the binding dirty. A change reported for any other field id
        // returns false and triggers no rebind.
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
        OrderInfo viewModelInfo;
        String viewModelTransStr;
        String stringFormatItemOrderCodeAndroidStringAOrderTitleNoViewModelInfoOsn;
        int viewModelInfoTypeInt2ViewGONEViewVISIBLE = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        stringFormatItemOrderCodeAndroidStringAOrderTitleNoViewModelInfoOsn = null;
        int viewModelInfoType = 0;
        viewModelTransStr = null;
        int ViewModelInfoTypeInt2ViewGONEViewVISIBLE1 = 0;
        String viewModelInfoOsn = null;
        viewModelInfo = null;
        ItemOrderGroup viewModel = this.mViewModel;
        // Mask 3 covers both the view model bit and the full-refresh bit; with neither set,
        // nothing is read or written.
        if ((3L & dirtyFlags) != 0L) {
            // A null view model or null info leaves type 0 and null strings. That counts as a
            // non-2 type, so the hint is hidden and the transport title is shown.
            if (viewModel != null) {
                viewModelTransStr = viewModel.getTransStr();
                viewModelInfo = viewModel.getInfo();
            }

            if (viewModelInfo != null) {
                viewModelInfoType = viewModelInfo.getType();
                viewModelInfoOsn = viewModelInfo.getOsn();
            }

            // Type 2 orders hide the transport status and show the type hint instead.
            boolean viewModelInfoTypeInt2 = viewModelInfoType != 2;
            boolean ViewModelInfoTypeInt21 = viewModelInfoType == 2;
            // The format string comes from the resources of the order number view's context, with
            // osn filled in; it is formatted on every pass, even when osn is null.
            stringFormatItemOrderCodeAndroidStringAOrderTitleNoViewModelInfoOsn = String.format(this.itemOrderGroupNo.getResources().getString(R.string.a_order_title_no), viewModelInfoOsn);
            if ((3L & dirtyFlags) != 0) {
                if (viewModelInfoTypeInt2) {
                    // These bits go only into the local copy; mDirtyFlags was already cleared, so
                    // they do not start another pass.
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if ((3L & dirtyFlags) != 0) {
                if (ViewModelInfoTypeInt21) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // The flag is true when type is not 2, so the hint is hidden for every other type.
            viewModelInfoTypeInt2ViewGONEViewVISIBLE = viewModelInfoTypeInt2 ? View.GONE : View.VISIBLE;
            // For type 2 this gives GONE for the transport title and VISIBLE for the hint; for
            // type 1 it is the reverse, so the two views never show together.
            ViewModelInfoTypeInt2ViewGONEViewVISIBLE1 = ViewModelInfoTypeInt21 ? View.GONE : View.VISIBLE;
        }

        if ((3L & dirtyFlags) != 0L) {
            // Texts and visibilities are written under the same mask, so a pass never updates one
            // view without the others.
            TextViewBindingAdapter.setText(this.itemOrderGroupNo, stringFormatItemOrderCodeAndroidStringAOrderTitleNoViewModelInfoOsn);
            TextViewBindingAdapter.setText(this.orderTitle, viewModelTransStr);
            this.orderTitle.setVisibility(ViewModelInfoTypeInt2ViewGONEViewVISIBLE1);
            this.typeHintText.setVisibility(viewModelInfoTypeInt2ViewGONEViewVISIBLE);
        }

    }

    @NonNull
    public static ItemOrderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for the new root view.
        return DataBindingUtil.inflate(inflater, R.layout.item_order_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then passes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.item_order_group, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names this layout; a view from any other layout fails here, with its actual tag
        // in the message, rather than failing later on a wrong cast.
        if (!"layout/item_order_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemOrderGroupBinding(bindingComponent, view);
        }
    }

    static {
        // Both are null: this layout has no included layouts and no views found by id alone, so
        // mapBindings relies only on tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
