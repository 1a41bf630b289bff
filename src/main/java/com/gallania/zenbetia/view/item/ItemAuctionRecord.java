/*
 * Row of the auction record list. setData shows a bidder's avatar, index, nickname, bid and the
 * time of day the record was created. setRoomInfo only stores the room.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.bean.BiddingRecordInfo;

import lib.frame.module.ui.BindView;
import lib.frame.util.TimeUtils;
import lib.frame.view.widget.WgImageViewTx;

public class ItemAuctionRecord extends BaseView {
    @BindView(id = R.id.item_auction_record_header)
    WgImageViewTx headerImage;


    @BindView(id = R.id.item_auction_record_index)
    TextView indexView;

    @BindView(id = R.id.item_auction_record_name)
    TextView nameView;

    @BindView(id = R.id.item_auction_record_g_coin)
    TextView coinView;

    @BindView(id = R.id.item_auction_record_time)
    TextView timeView;


    RoomInfo roomInfo;

    public ItemAuctionRecord(Context context) {
        super(context);
    }

    public ItemAuctionRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAuctionRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayout() {
        return R.layout.item_auction_record;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setData(BiddingRecordInfo info) {

        headerImage.setRoundImg(info.getHeadimgurl());
        // Looks the index view up again from rootView and replaces the bound reference with the
        // view found under that id.
        indexView = (TextView) rootView.findViewById(R.id.item_auction_record_index);
        indexView.setText("" + info.getIndex());
        nameView.setText(info.getNickname());
        coinView.setText("" + info.getBidding_price());
        // create_time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic.
        String format = TimeUtils.formatDateTime(info.getCreate_time() * 1000L);
        // Keeps the part after the first space, the time of day; the formatted text must contain a
        // space or s[1] throws.
        String[] s = format.split(" ");
        timeView.setText(s[1]);
    }
}
