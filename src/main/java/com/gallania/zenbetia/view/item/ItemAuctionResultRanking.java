/*
 * Renders one row of an auction result ranking: a round avatar, a nickname, a medal for the top
 * three places and the bid price. Callers fill the row through one of two setters, one taking a
 * BidddingRandInfo and one taking a MsgBidRankSubInfo. Both apply the same display rules to the
 * same four views, which @BindView binds from the layout that getLayout returns.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.bean.BidddingRandInfo;
import com.gallania.zenbetia.bean.MsgBidRankSubInfo;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

public class ItemAuctionResultRanking extends BaseView {

    @BindView(id = R.id.item_auction_result_ranking_index)
    ImageView indexImage;
    @BindView(id = R.id.item_auction_result_ranking_name)
    TextView nameView;
    @BindView(id = R.id.item_auction_result_ranking_g_coin)
    TextView gCoinView;
    @BindView(id = R.id.item_auction_result_ranking_header)
    WgImageViewTx headerImage;

    RoomInfo roomInfo;
    MsgBidRankSubInfo msgBidRankSubInfo;

    public ItemAuctionResultRanking(Context context) {
        super(context);
    }

    public ItemAuctionResultRanking(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAuctionResultRanking(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_auction_result_ranking;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }


    /**
     * Overwrites every bound view from one bidding entry, so a reused row keeps nothing from the
     * entry it showed before.
     */
    public void setData(BidddingRandInfo bidddingRandInfo) {
        headerImage.setRoundImg(bidddingRandInfo.getHeadimgurl());
        nameView.setText(bidddingRandInfo.getNickname());
        // Only ranks 1 to 3 have a medal drawable. Any other index clears the image view, so it
        // does not keep whatever it showed before.
        switch (bidddingRandInfo.getIndex()) {
            case 1:
                indexImage.setImageResource(R.drawable.rank1);
                break;
            case 2:
                indexImage.setImageResource(R.drawable.rank2);
                break;
            case 3:
                indexImage.setImageResource(R.drawable.rank3);
                break;
            default:
                indexImage.setImageDrawable(null);
                break;
        }
        // Concatenating with an empty string turns the price into a CharSequence, so the text
        // overload of setText is used; a price of 120 reads as 120.
        gCoinView.setText(bidddingRandInfo.getBidding_price() + "");
    }

    /**
     * Applies the same rules as setData to a ranking entry that comes from a message, and also
     * keeps that entry in a field; ranks outside 1 to 3 clear the medal here as well.
     */
    public void setMsgBidRankSubInfo(MsgBidRankSubInfo msgBidRankSubInfo) {
        this.msgBidRankSubInfo = msgBidRankSubInfo;
        headerImage.setRoundImg(msgBidRankSubInfo.getHeadimgurl());
        nameView.setText(msgBidRankSubInfo.getNickname());
        switch (msgBidRankSubInfo.getIndex()) {
            case 1:
                indexImage.setImageResource(R.drawable.rank1);
                break;
            case 2:
                indexImage.setImageResource(R.drawable.rank2);
                break;
            case 3:
                indexImage.setImageResource(R.drawable.rank3);
                break;
            default:
                indexImage.setImageDrawable(null);
                break;
        }
        gCoinView.setText(msgBidRankSubInfo.getBidding_price() + "");
    }

}
