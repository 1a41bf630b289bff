/*
 * Binds one invite row to an ItemInvite view model in one direction: it reads curPos and the
 * InviteInfo and fills the rank, avatar, nickname, gold text and a marker view. Only an
 * all-properties change from the model is observed, and it sets the same bit, 0x1, as a new model.
 * invalidateAll sets 0x2; either bit falls inside mask 0x3 and makes executeBindings rewrite all
 * five views at once. Bits are read and cleared under a lock on this before the views are touched,
 * and the static inflate and bind methods build an instance from the item_invite layout.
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
import com.gallania.amazing.bean.InviteInfo;
import com.gallania.amazing.view.item.ItemInvite;

import lib.frame.view.widget.WgShapeImageView;

public class ItemInviteBinding extends ViewDataBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final TextView goldText;
    @NonNull
    public final View firstMarker;
    @NonNull
    public final WgShapeImageView avatarImage;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView positionText;
    @NonNull
    private final TextView nickNameText;
    // variables
    @Nullable
    private ItemInvite viewModel;
    private long dirtyFlags = -1;
    public ItemInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: the view model, as local field 0.
        super(bindingComponent, root, 1);
        // 6 is the number of views in the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.goldText = (TextView) bindings[4];
        this.goldText.setTag(null);
        this.firstMarker = (View) bindings[5];
        this.firstMarker.setTag(null);
        this.avatarImage = (WgShapeImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionText = (TextView) bindings[1];
        this.positionText.setTag(null);
        this.nickNameText = (TextView) bindings[3];
        this.nickNameText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so every view is filled even before a model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidate rewrites all five views.
                dirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ItemInvite) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItemInvite ViewModel) {
        // Registers the model as local field 0, so its all-properties notifications reach
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ItemInvite getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registered object, so the cast to ItemInvite matches what
                // setViewModel stored.
                return onViewModelChanged((ItemInvite) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(ItemInvite ViewModel, int fieldId) {
        // Only BR._all, meaning all properties, is handled. A change to a single property
        // returns false and leaves the row unchanged until the whole object notifies or the view
        // model is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change made during binding triggers another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views show when the model or its info is null.
        long customViewModelInfoInGold = 0;
        InviteInfo customViewModelInfo = null;
        int viewVISIBLEViewGONE = 0;
        int customViewModelCurPos = 0;
        // Holds curPos + 1 before it is turned into the rank text.
        int customViewModelCurPosItemInviteAdapterCurPos = 0;
        String customViewModelCurPosAdapterCurPos = null;
        String customViewModelInfoInGoldLong = null;
        String customViewModelInfoThumb = null;
        String customViewModelInfoNickName = null;
        // custom.viewModel
        ItemInvite customViewModel = this.viewModel;
        // custom.viewModel.curPos == 0
        boolean customViewModelCurPos0 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example with no model: curPos stays 0 and info stays null, so the rank reads 1,
                // the marker is hidden, the gold text is +0, and the avatar and nickname get null.
                if (customViewModel != null) {
                    // read custom.viewModel.curPos
                    customViewModelCurPos = customViewModel.getCurPos();
                    // read custom.viewModel.info
                    customViewModelInfo = customViewModel.getInfo();
                }


                // read custom.viewModel.curPos == 0
                customViewModelCurPos0 = (customViewModelCurPos) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(customViewModelCurPos0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read custom.viewModel.curPos + 1
                customViewModelCurPosItemInviteAdapterCurPos = customViewModelCurPos + 1;

                // Only the gold, thumb and nickname depend on info; curPos comes from the model
                // itself, so the rank and marker still update when info is null.
                if (customViewModelInfo != null) {
                    // read custom.viewModel.info.in.gold
                    customViewModelInfoInGold = customViewModelInfo.getIn_gold();
                    // read custom.viewModel.info.thumb
                    customViewModelInfoThumb = customViewModelInfo.getThumb();
                    // read custom.viewModel.info.nick.name
                    customViewModelInfoNickName = customViewModelInfo.getNick_name();
                }
            // read custom.viewModel.curPos == 0 ? View.GONE : View.VISIBLE
            viewVISIBLEViewGONE = customViewModelCurPos0 ? android.view.View.GONE : android.view.View.VISIBLE;

            // read String.valueOf(custom.viewModel.curPos + 1)
            customViewModelCurPosAdapterCurPos = java.lang.String.valueOf(customViewModelCurPosItemInviteAdapterCurPos);


            // read ("+") + (custom.viewModel.info.in.gold)
            customViewModelInfoInGoldLong = ("+") + (customViewModelInfoInGold);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Gold is shown with a plus sign: for example, in_gold 50 gives +50.
            TextViewBindingAdapter.setText(this.goldText, customViewModelInfoInGoldLong);
            // The marker is GONE for the row at position 0 and VISIBLE for every later row.
            this.firstMarker.setVisibility(viewVISIBLEViewGONE);
            com.gallania.amazing.base.mvvm.ImageBindingAdapter.loadImage(this.avatarImage, customViewModelInfoThumb);
            // The rank is 1-based: curPos 2 is shown as 3.
            TextViewBindingAdapter.setText(this.positionText, customViewModelCurPosAdapterCurPos);
            TextViewBindingAdapter.setText(this.nickNameText, customViewModelInfoNickName);
        }
    }
    @NonNull
    public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, attaching to root only when attachToRoot is true.
        return DataBindingUtil.<ItemInviteBinding>inflate(inflater, com.gallania.amazing.R.layout.item_invite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.gallania.amazing.R.layout.item_invite, null, false), bindingComponent);
    }
    @NonNull
    public static ItemInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The item_invite root carries this tag; any other view throws.
        if (!"layout/item_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInviteBinding(bindingComponent, view);
    }
}
