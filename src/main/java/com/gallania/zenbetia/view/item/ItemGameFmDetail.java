package com.gallania.zenbetia.view.item;

import android.content.Context;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;

/**
 * A row of the game room's list. Its layout holds the container that the adapter puts the
 * detail fragment into.
 */
public class ItemGameFmDetail extends BaseView {

    public ItemGameFmDetail(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_game_fm_detail;
    }
}
