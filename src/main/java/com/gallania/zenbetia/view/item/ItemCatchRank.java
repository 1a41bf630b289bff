/*
 * Fills one row of a catch leaderboard with a position number, a nickname, an avatar loaded from a
 * URL and the player's number of successful catches.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.zenbetia.bean.RankInfo;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgShapeImageView;

public class ItemCatchRank extends BaseView {

    @BindView(id = R.id.item_rank_name)
    TextView nameView;
    @BindView(id = R.id.item_rank_catch_num)
    TextView catchNumView;
    @BindView(id = R.id.item_rank_header)
    WgShapeImageView headerImage;
    @BindView(id = R.id.item_rank_index)
    TextView indexView;
    public ItemCatchRank(Context context) {
        super(context);
    }

    public ItemCatchRank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCatchRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_rank;
    }

    /**
     * The index is shown exactly as passed, with no offset, so the caller decides whether
     * numbering starts at 0 or 1. The catch count sits between two fixed literal strings, so a
     * count of 5 appears as the digit 5 inside that fixed wording.
     */
    public void setData(RankInfo rankInfo, int index) {
        indexView.setText(index + "");
        nameView.setText(rankInfo.getNickname());
        headerImage.setUrl(rankInfo.getHeadimgurl());
        catchNumView.setText("抓中" + rankInfo.getYes_catchin_num() + "次");
    }
}
