/*
 * Holds references to the views of one rank list row (index, header image, name, catch count and
 * divider) plus a stored ItemRank view model. inflate and bind check the root's layout tag before
 * construction, and the constructor maps the six views, five of them by id. setViewModel only
 * stores the reference, and executeBindings only clears the dirty flags, so this class writes to
 * no view.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.gallania.amazing.view.item.ItemRank;

import lib.frame.view.widget.WgShapeImageView;

public class ItemRankBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView catchNumText;
    @NonNull
    public final View divider;
    @NonNull
    public final WgShapeImageView headerImage;
    @NonNull
    public final TextView indexText;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private ItemRank mViewModel;
    /**
     * Starts with every bit set; invalidateAll replaces it with 2, and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots with the root at 0; the children fill slots 1 to 5 from the id table in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.catchNumText = (TextView) bindings[4];
        this.divider = (View) bindings[5];
        this.headerImage = (WgShapeImageView) bindings[2];
        this.indexText = (TextView) bindings[1];
        this.nameText = (TextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag to clear, because the children were found by id.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Sets the flags to 2 and schedules a pass, and that pass only clears them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // Schedules a binding pass; as executeBindings writes no views, the only effect is that
        // the flags return to 0.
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
        if (BR.viewModel == variableId) {
            this.setViewModel((ItemRank)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the reference without registering a listener, setting a dirty bit or asking for a
     * rebind, so calling it changes no view.
     */
    public void setViewModel(@Nullable ItemRank ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public ItemRank getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            // Slot 0 is the view model slot; other ids return false.
            return this.onViewModelChanged((ItemRank)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onViewModelChanged(ItemRank ViewModel, int fieldId) {
        // Only BR._all sets the view model bit and reports true; any other field id returns false.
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
        // Reads and clears the flags under the lock; the value read is applied to no view, so
        // hasPendingBindings turns false after this pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the rank layout into root, attaching it only when attachToRoot
        // is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_rank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_rank, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout fails here, with its actual tag in the
        // message.
        if (!"layout/item_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemRankBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Each id maps to the array slot read in the constructor; for example, item_rank_index
        // goes to slot 1, which becomes indexText, and item_rank_div goes to slot 5, which becomes
        // divider.
        viewsWithIds.put(R.id.item_rank_index, 1);
        viewsWithIds.put(R.id.item_rank_header, 2);
        viewsWithIds.put(R.id.item_rank_name, 3);
        viewsWithIds.put(R.id.item_rank_catch_num, 4);
        viewsWithIds.put(R.id.item_rank_div, 5);
        sViewsWithIds = viewsWithIds;
    }

}
