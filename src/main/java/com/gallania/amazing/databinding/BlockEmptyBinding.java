/*
 * Binds the block_empty layout to a BlockEmpty model, showing its image resource in an ImageView
 * and its text in a TextView. The static inflate and bind methods create the binding. The
 * constructor maps the three tagged views and schedules a first pass. setViewModel, or a
 * whole-model change notification, marks dirty bits that executeBindings later consumes.
 * mDirtyFlags is shared state guarded by synchronizing on this, so setters and the binding pass
 * always see one consistent set of pending bits.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.view.block.BlockEmpty;

public class BlockEmptyBinding extends ViewDataBinding  {
    /**
     * There are no included layouts and, below, no id-only views, so every view is found through
     * its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;
    @NonNull
    public final ConstraintLayout rootLayout;
    // variables
    @Nullable
    private BlockEmpty viewModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public BlockEmptyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observer slot, local field id 0, which setViewModel uses to watch the
        // model.
        super(bindingComponent, root, 1);
        // Collects the 3 tagged views into an array by index (0 root layout, 1 image, 2 text);
        // each tag is then cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show the model state, or the defaults while no
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; it is assigned rather than ORed, and it lies
                // inside the 0x3 mask that executeBindings checks.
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
        // Only the viewModel variable id is accepted; any other id returns false, telling the
        // caller the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((BlockEmpty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BlockEmpty viewModel) {
        // Moves observer slot 0 to the new model (null clears it) before storing it, then raises
        // bit 0x1 and requests a rebind.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public BlockEmpty getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((BlockEmpty) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChange(BlockEmpty object, int fieldId) {
        // Only a whole-object notification marks the binding dirty; notifications for single
        // properties return false and cause no refresh.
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
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelImg = 0;
        java.lang.String viewModelText = null;
        com.gallania.amazing.view.block.BlockEmpty viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, image resource 0 and null text are what get pushed to the views.
                if (viewModel != null) {
                    // read viewModel.img
                    viewModelImg = viewModel.getImg();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setImageResource(viewModelImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelText);
        }
    }

    @NonNull
    public static BlockEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and inflates through DataBindingUtil into the optional
        // parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BlockEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BlockEmptyBinding>inflate(inflater, R.layout.block_empty, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BlockEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BlockEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.block_empty, null, false), bindingComponent);
    }
    @NonNull
    public static BlockEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BlockEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag block_empty_0; a view from another layout, or one
        // with no tag, throws a RuntimeException that names the tag found.
        if (!"layout/block_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlockEmptyBinding(bindingComponent, view);
    }
}
