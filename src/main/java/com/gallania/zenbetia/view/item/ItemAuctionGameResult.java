/*
 * Row of the game result list, filled either by setData from a BidddingRandInfo or by
 * setBiddingRecordInfo from a BiddingRecordInfo. Both show avatar, nickname, bid and a medal icon
 * for the top three indexes. Only the record variant also writes the grab status, with a fixed
 * colour for each outcome.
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
import com.gallania.zenbetia.bean.BiddingRecordInfo;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

public class ItemAuctionGameResult extends BaseView {

    @BindView(id = R.id.item_auction_game_result_header)
    WgImageViewTx headerImage;


    @BindView(id = R.id.item_auction_game_result_index)
    ImageView rankIcon;

    @BindView(id = R.id.item_auction_game_result_name)
    TextView nameView;

    @BindView(id = R.id.item_auction_game_result_g_coin)
    TextView coinView;


    //抓取状态
    @BindView(id = R.id.item_auction_game_result_statues)
    TextView statusView;

    RoomInfo roomInfo;
    /**
     * Last record passed to setBiddingRecordInfo; setData does not change it.
     */
    BiddingRecordInfo recordInfo;

    public ItemAuctionGameResult(Context context) {
        super(context);
    }

    public ItemAuctionGameResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAuctionGameResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayout() {
        return R.layout.item_auction_game_result;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Does not touch statusView, which keeps whatever an earlier setBiddingRecordInfo call wrote.
     */
    public void setData(BidddingRandInfo info) {

        headerImage.setRoundImg(info.getHeadimgurl());
        nameView.setText(info.getNickname());
        int index = info.getIndex();
        // Only indexes 1 to 3 set an icon. Any other index clears the icon.
        switch (index) {
            case 1:
                rankIcon.setImageResource(R.drawable.rank1);
                break;
            case 2:
                rankIcon.setImageResource(R.drawable.rank2);
                break;
            case 3:
                rankIcon.setImageResource(R.drawable.rank3);
                break;
            default:
                rankIcon.setImageDrawable(null);
                break;
        }

        coinView.setText("" + info.getBidding_price());
    }


    public void setBiddingRecordInfo(BiddingRecordInfo biddingRecordInfo) {
        recordInfo = biddingRecordInfo;
        headerImage.setRoundImg(recordInfo.getHeadimgurl());
        nameView.setText(recordInfo.getNickname());
        int index = recordInfo.getIndex();
        // Same medal rule as setData: indexes 1 to 3 get rank1 to rank3, and any other index
        // clears the image so no old medal stays.
        switch (index) {
            case 1:
                rankIcon.setImageResource(R.drawable.rank1);
                break;
            case 2:
                rankIcon.setImageResource(R.drawable.rank2);
                break;
            case 3:
                rankIcon.setImageResource(R.drawable.rank3);
                break;
            default:
                rankIcon.setImageDrawable(null);
                break;
        }

        // "" + makes the price text, not a resource id.
        coinView.setText("" + recordInfo.getBidding_price());

        // is_play 0 shows "未抓取" in 0xFF9B9B9B. Otherwise is_catchin 0 shows failure in 0xFF555555,
        // and any other value shows success in 0xFFFF6D51. Each branch sets both text and colour,
        // so nothing carries over from a previous bind.
        if (recordInfo.getIs_play() == 0) {
            statusView.setText("未抓取");
            statusView.setTextColor(0xFF9B9B9B);
        } else {
            if (recordInfo.getIs_catchin() == 0) {
                statusView.setText("抓取失败");
                statusView.setTextColor(0xFF555555);
            } else {
                statusView.setText("抓取成功");
                statusView.setTextColor(0xFFFF6D51);
            }
        }

    }
}
