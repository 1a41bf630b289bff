/*
 * Shows one invite entry on the item_invite layout through data binding. setInfo passes the item
 * itself as view model, so the layout reads the InviteInfo it holds through this item and its base
 * class.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemInviteBinding;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.InviteInfo;

public class ItemInvite extends BaseMvvmItem<ItemInviteBinding, InviteInfo> {
    public ItemInvite(Context context) {
        super(context);
    }

    public ItemInvite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemInvite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_invite;
    }

    @Override
    public void setInfo(@NonNull InviteInfo info) {
        // The info argument is not used here; the layout reaches the data through the item.
        binding.setViewModel(this);
        // Applies the binding right away rather than on the next frame.
        binding.executePendingBindings();
    }

}
