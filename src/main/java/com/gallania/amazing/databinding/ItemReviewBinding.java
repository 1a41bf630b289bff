/*
 * Binds the item_review layout to an ItemReview view model. It shows the avatar and nick name from
 * the model's info, its time, a one-based position number, and a divider hidden for the first row.
 * The view model sits in observer slot 0, and only a notification for all properties marks the
 * binding dirty; single-property notifications are ignored. dirtyFlags holds 0x1 for a new or
 * fully changed model and 0x2 for a full rebind, and either bit makes executeBindings rewrite all
 * five bound views. Every static inflate and bind helper ends in the constructor, which maps the
 * views and schedules the first bind.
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
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.view.item.ItemReview;

import lib.frame.view.widget.WgShapeImageView;

public class ItemReviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    @NonNull
    public final WgShapeImageView avatar;
    @NonNull
    public final View divider;
    @NonNull
    private final TextView position;
    @NonNull
    public final TextView reviewButton;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final TextView time;
    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private ItemReview viewModel;
    
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;
    
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        
        // Adds the review button at index 6, found by its id rather than by a binding tag.
        viewsWithIds.put(R.id.item_review_btn, 6);
    }
    
    public ItemReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Seven slots: indices 0 to 5 hold the tagged views and 6 holds the button listed in
        // viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds);
        // Found by id, so it carries no binding tag to clear, unlike the views below.
        reviewButton = (TextView) bindings[6];
        divider = (View) bindings[5];
        divider.setTag(null);
        avatar = (WgShapeImageView) bindings[2];
        avatar.setTag(null);
        nickName = (TextView) bindings[3];
        nickName.setTag(null);
        time = (TextView) bindings[4];
        time.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        position = (TextView) bindings[1];
        position.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which falls inside the 0x3 mask that executeBindings checks, so every
            // bound view is rewritten.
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
            setViewModel((ItemReview) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable ItemReview viewModel) {
        // Moves observer slot 0 from the previous model to this one; passing null unregisters
        // without a replacement.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Nullable
    public ItemReview getViewModel() {
        return viewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onViewModelChange((ItemReview) object, fieldId);
                break;
        }
        return changed;
    }
    
    private boolean onViewModelChange(ItemReview viewModel, int fieldId) {
        boolean changed = true;
        // Any other field id returns false. A change to a single property such as time or info
        // does not redraw the row until the model reports all properties or is set again.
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
            // Take and clear under the lock, so flags raised while the views are updated survive
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int vmCurPos = 0;
        ReviewInfo vmInfo = null;
        boolean vmCurPosInt0;
        int vmCurPos0ViewGONEViewVISIBLE = 0;
        String vmTime = null;
        ItemReview viewModel = this.viewModel;
        String vmInfoNickName = null;
        String vmInfoThumb = null;
        String vmCurPosInt1String = null;
        if ((0x3L & dirtyFlags) != 0) {
            // A null view model leaves curPos at 0, so the row then looks like the first one, with
            // position "1" and no divider.
            if (viewModel != null) {
                // read viewModel.curPos
                vmCurPos = viewModel.getCurPos();
                // read viewModel.time
                vmTime = viewModel.getTime();
                // read viewModel.info
                vmInfo = viewModel.getInfo();
            }
            
            vmCurPosInt0 = vmCurPos == 0;
            
            if ((0x3L & dirtyFlags) != 0) {
                if (vmCurPosInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // A null info leaves the avatar and nick name null, while time and position still come
            // from the model.
            if (vmInfo != null) {
                // read viewModel.info.thumb
                vmInfoThumb = vmInfo.getThumb();
                // read viewModel.info.nick_name
                vmInfoNickName = vmInfo.getNick_name();
            }
            // read viewModel.curPos == 0 ? View.GONE : View.VISIBLE
            vmCurPos0ViewGONEViewVISIBLE = vmCurPosInt0 ? View.GONE : View.VISIBLE;
            
            // Turns the zero-based position into a one-based label; for example, curPos 2 shows
            // "3".
            vmCurPosInt1String = String.valueOf(vmCurPos + 1);
        }
        if ((0x3L & dirtyFlags) != 0) {
            // The divider is hidden only for the first row: curPos 0 gives GONE, and curPos 1
            // gives VISIBLE.
            divider.setVisibility(vmCurPos0ViewGONEViewVISIBLE);
            ImageBindingAdapter.loadImage(avatar, vmInfoThumb);
            TextViewBindingAdapter.setText(nickName, vmInfoNickName);
            TextViewBindingAdapter.setText(time, vmTime);
            TextViewBindingAdapter.setText(position, vmCurPosInt1String);
        }
    }
    
    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemReviewBinding>inflate(inflater, R.layout.item_review, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_review, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from item_review, because its tag would not match and the
        // mapped indices would point at the wrong views.
        if (!"layout/item_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReviewBinding(bindingComponent, view);
    }
}
