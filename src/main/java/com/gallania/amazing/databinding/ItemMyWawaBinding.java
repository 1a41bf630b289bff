/*
 * Binds one item_my_wawa layout to an ItemMyWawa view model. The factory methods inflate or wrap a
 * view, the constructor pulls nine views out of it, and setViewModel registers the model as
 * observable slot 0. Each change is recorded as a bit in pendingFlags under a lock, and a rebind
 * is requested. executeBindings later takes and clears those bits and writes the check state,
 * image and product name to the views. Bit 1 means the model was replaced or changed as a whole,
 * bit 2 that only its check property changed, and bit 4 that everything must be redrawn.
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
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.view.item.ItemMyWawa;

import lib.frame.view.widget.WgShapeImageView;

public class ItemMyWawaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views located by resource id rather than by binding tag, each mapped to its index in the
     * bindings array; the static block at the end fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView goldIcon;
    @NonNull
    public final TextView goldPriceText;
    @NonNull
    public final WgShapeImageView image;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    private final CardView cardView;
    @NonNull
    public final TextView exchangeText;
    @Nullable
    private ItemMyWawa viewModel;
    /**
     * Dirty bits consumed by executeBindings; after construction they are changed only while
     * holding the lock on this binding.
     */
    private long pendingFlags;

    public ItemMyWawaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable slots; slot 0 is the view model that
        // setViewModel registers.
        super(bindingComponent, root, 1);
        this.pendingFlags = -1L;
        // Indices 0 to 3 are the bound views, whose tags are cleared below; indices 4 to 8 are
        // found through sViewsWithIds and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        this.checkBox = (CheckBox)bindings[1];
        this.checkBox.setTag((Object)null);
        this.divider = (View)bindings[5];
        this.goldIcon = (ImageView)bindings[7];
        this.goldPriceText = (TextView)bindings[6];
        this.image = (WgShapeImageView)bindings[2];
        this.image.setTag((Object)null);
        this.nameText = (TextView)bindings[3];
        this.nameText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[4];
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag((Object)null);
        this.exchangeText = (TextView)bindings[8];
        // Records this binding on the root view, then invalidateAll replaces the -1 above so the
        // first pass binds everything.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone gives a full redraw, because both masks tested in executeBindings, 7 and
            // 5, include it.
            this.pendingFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            this.setViewModel((ItemMyWawa)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ItemMyWawa viewModel) {
        // Moves the change listener from the old model to the new one in slot 0, which is why
        // onFieldChange handles only case 0; a null model is accepted, and executeBindings then
        // unchecks the box and passes a null image and name.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.pendingFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ItemMyWawa getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onViewModelFieldChange((ItemMyWawa)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    // BR._all marks the whole view model dirty, BR.check only the check state.
    private boolean onViewModelFieldChange(ItemMyWawa viewModel, int fieldId) {
        // The result is true only when a bit was set, and a true result makes the framework
        // schedule a rebind; other properties of the model are ignored.
        boolean handled = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.pendingFlags |= 1L;
            }
        } else {
            if (fieldId != BR.check) {
                handled = false;
                return handled;
            }

            synchronized(this) {
                this.pendingFlags |= 2L;
            }
        }

        return handled;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        boolean isCheck = false;
        String image = null;
        WawaInfo info = null;
        String pname = null;
        ItemMyWawa viewModel = this.viewModel;
        // Mask 7 matches any change and mask 5 leaves out bit 2. For example, a check-only
        // notification gives dirtyFlags 2: 7&2 is nonzero, so isCheck is read, but 5&2 is 0, so
        // the image and name are neither read nor reset.
        if ((7L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                isCheck = viewModel.isCheck();
            }

            if ((5L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    image = viewModel.getImage();
                    info = viewModel.getInfo();
                }

                // info stays null when the model is null or has no info, and the name text is then
                // set to null.
                if (info != null) {
                    pname = info.getPname();
                }
            }
        }

        if ((7L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isCheck);
        }

        if ((5L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setImage(this.image, image);
            TextViewBindingAdapter.setText(this.nameText, pname);
        }

    }

    @NonNull
    public static ItemMyWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_wawa, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyWawaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyWawaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so a parent gives the root no layout params.
        return bind(inflater.inflate(R.layout.item_my_wawa, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyWawaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyWawaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the item_my_wawa layout tag; otherwise a RuntimeException that shows
        // the actual tag is thrown before any cast happens.
        if (!"layout/item_my_wawa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemMyWawaBinding(bindingComponent, view);
        }
    }

    static {
        // Lists only views that have an id but no bound value; each value is the index the
        // constructor reads from the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_my_wawa_root, 4);
        sViewsWithIds.put(R.id.item_my_wawa_div, 5);
        sViewsWithIds.put(R.id.item_my_wawa_gold_price, 6);
        sViewsWithIds.put(R.id.item_my_wawa_gold_icon, 7);
        sViewsWithIds.put(R.id.my_wawa_exchange, 8);
    }
}
