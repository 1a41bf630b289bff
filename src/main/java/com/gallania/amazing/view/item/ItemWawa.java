/*
 * Shows one room card through data binding on the item_wawa layout. A tap anywhere on the root
 * opens GameAct with this card's RoomInfo, so each card leads to its own game. getImage gives the
 * layout a thumbnail fitted to the card width.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemWawaBinding;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.page.act.game.GameAct;

import lib.frame.module.ui.OnClick;

public class ItemWawa extends BaseMvvmItem<ItemWawaBinding, RoomInfo> {

    public ItemWawa(Context context) {
        super(context);
    }

    public ItemWawa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemWawa(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_wawa;
    }

    @Override
    public void setInfo(@NonNull RoomInfo info) {
        binding.setViewModel(this);
        // Flushed at once, so a recycled card never shows the previous room.
        binding.executePendingBindings();
    }

    @OnClick({ R.id.item_wawa_root })
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_wawa_root:
                // The RoomInfo is passed as the only argument to GameAct.
                openActivity(GameAct.class, new Object[] { info });
                break;
        }
    }

    public String getImage() {
        // Thumbnail sized to the pixel width of new_150px.
        return BaseView.getThumbnailUrlByWidth(info.getPthumb(), getResources().getDimensionPixelOffset(R.dimen.new_150px));
    }

}
