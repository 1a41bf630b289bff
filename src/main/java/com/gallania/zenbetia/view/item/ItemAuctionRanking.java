/*
 * Live ranking row shown during a game. setData (from a BidddingRandInfo) and setMsgBidRankSubInfo
 * (from a MsgBidRankSubInfo) both write avatar, nickname, index and bid into the same four views.
 * Only the second keeps its source object, in rankInfo.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.bean.BidddingRandInfo;
import com.gallania.zenbetia.bean.MsgBidRankSubInfo;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

/**
 * @描述: 游戏中实时排名view
 */

public class ItemAuctionRanking extends BaseView {

    @BindView(id = R.id.item_auction_ranking_header)
    WgImageViewTx headerImage;


    @BindView(id = R.id.item_auction_ranking_index)
    TextView indexView;

    @BindView(id = R.id.item_auction_ranking_name)
    TextView nameView;

    @BindView(id = R.id.item_auction_ranking_g_coin)
    TextView coinView;

    RoomInfo roomInfo;
    MsgBidRankSubInfo rankInfo;

    public ItemAuctionRanking(Context context) {
        super(context);
    }

    public ItemAuctionRanking(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAuctionRanking(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayout() {
        return R.layout.item_auction_ranking;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setData(BidddingRandInfo info) {

        headerImage.setRoundImg(info.getHeadimgurl());
        nameView.setText(info.getNickname());
        // Index and price are joined to "" so setText gets text, not an int resource id.
        indexView.setText("" + info.getIndex());
        coinView.setText("" + info.getBidding_price());

    }

    /**
     * Stores the message first, so after this call rankInfo matches what the views show.
     */
    public void setMsgBidRankSubInfo(MsgBidRankSubInfo msgBidRankSubInfo) {
        rankInfo = msgBidRankSubInfo;
        headerImage.setRoundImg(rankInfo.getHeadimgurl());
        nameView.setText(rankInfo.getNickname());
        indexView.setText("" + rankInfo.getIndex());
        coinView.setText("" + rankInfo.getBidding_price());
    }
}
