/*
 * Shows one selectable prize for recovery: a tap on its image flips the check flag stored on the
 * WawaInfo and notifies the binding, so the checkbox state redraws. No listener is called, so a
 * caller learns the selection by reading the check flags on the data.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemRecoveryBinding;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.WawaInfo;

import lib.frame.module.ui.OnClick;

public class ItemRecovery extends BaseMvvmItem<ItemRecoveryBinding, WawaInfo> {

    public ItemRecovery(Context context) {
        super(context);
    }

    public ItemRecovery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecovery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_recovery;
    }

    @Override
    public void setInfo(@NonNull WawaInfo info) {
        binding.setViewModel(this);
        binding.executePendingBindings();
    }

    @Bindable
    public boolean isCheck() {
        // Reads the flag from the data rather than from a field, so the state follows the WawaInfo
        // when the view is rebound.
        return info.isCheck();
    }

    @OnClick(R.id.item_recovery_img)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_recovery_img:
                this.info.setCheck(!this.info.isCheck());
                // Without this notify the binding would keep showing the old check state.
                notifyPropertyChanged(BR.check);
                break;
        }
    }

    public String getImage() {
        // Thumbnail sized to the pixel width of new_80px.
        return BaseView.getThumbnailUrlByWidth(info.getPthumb(), getResources().getDimensionPixelOffset(R.dimen.new_80px));
    }

}
