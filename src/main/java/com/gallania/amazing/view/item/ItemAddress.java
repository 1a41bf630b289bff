/*
 * Shows one address row through data binding and forwards taps on three areas (the row, delete and
 * edit) to the shared item listener. Each tap reports its own view id together with the item's
 * position and bound info, so one listener can tell the three actions apart.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemAddressBinding;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.AddressInfo;

import lib.frame.module.ui.OnClick;

public class ItemAddress extends BaseMvvmItem<ItemAddressBinding, AddressInfo> {

    public ItemAddress(Context context) {
        super(context);
    }

    public ItemAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAddress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_address;
    }

    @Override
    public void setInfo(@NonNull AddressInfo info) {
        binding.setAddress(info);
        // Applies the binding at once, so the row shows this address before the next frame and no
        // stale values remain.
        binding.executePendingBindings();
    }

    @OnClick({R.id.item_address_holder, R.id.item_address_delete, R.id.item_address_edit})
    @Override
    public void onClick(View view) {
        // The base handling runs first, before the listener sees the tap.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.item_address_holder:
                // With no listener set, taps on any of the three areas do nothing beyond the base
                // handling.
                if (listener != null) {
                    listener.onItemClick(R.id.item_address_holder, position, info);
                }
                break;

            case R.id.item_address_delete:
                if (listener != null) {
                    listener.onItemClick(R.id.item_address_delete, position, info);
                }
                break;

            case R.id.item_address_edit:
                if (listener != null) {
                    listener.onItemClick(R.id.item_address_edit, position, info);
                }
                break;

        }
    }
}
