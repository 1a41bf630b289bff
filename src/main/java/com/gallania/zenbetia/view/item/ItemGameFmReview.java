package com.gallania.zenbetia.view.item;

import android.content.Context;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;

/**
 * A row of the game room's list. Its layout holds the container that the adapter puts the
 * review fragment into.
 */
public class ItemGameFmReview extends BaseView {

    public ItemGameFmReview(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_game_fm_review;
    }
}
