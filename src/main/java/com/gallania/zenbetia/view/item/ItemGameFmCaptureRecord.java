package com.gallania.zenbetia.view.item;

import android.content.Context;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;

/**
 * A row of the game room's list. Its layout holds the container that the adapter puts the
 * capture record fragment into.
 */
public class ItemGameFmCaptureRecord extends BaseView {

    public ItemGameFmCaptureRecord(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_game_fm_capture_record;
    }
}
