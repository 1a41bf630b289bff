/*
 * Shows one leaderboard row by writing the RankInfo into four injected views directly; no data
 * binding is used. The index, avatar URL, nickname and catch count are all refreshed on every
 * setInfo, so a recycled row never keeps old values.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemRankBinding;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.zenbetia.bean.RankInfo;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgShapeImageView;

public class ItemRank extends BaseMvvmItem<ItemRankBinding, RankInfo> {

    @BindView(id = R.id.item_rank_header)
    WgShapeImageView header;
    @BindView(id = R.id.item_rank_index)
    TextView index;
    @BindView(id = R.id.item_rank_name)
    TextView name;
    @BindView(id = R.id.item_rank_catch_num)
    TextView catchNum;

    public ItemRank(Context context) {
        super(context);
    }

    public ItemRank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_rank;
    }

    @Override
    public void setInfo(@NonNull RankInfo info) {
        // Appending "" turns the numeric index into text; a rank of 3 shows "3".
        index.setText(info.getIndex()+"");
        header.setUrl(info.getHeadimgurl());
        name.setText(info.getNickname());
        // The count is wrapped in fixed text, so 5 catches show the number 5 between the prefix
        // and suffix.
        catchNum.setText("抓到" + info.getYes_catchin_num() + "次");
    }

}
