/*
 * Row of the grab record list. setData shows a bidder's avatar, index, bid and nickname, and
 * derives a status from is_play and is_catchin. The status text colour is reset to the layout
 * default on each bind, and only a successful grab switches it to the highlight colour.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.zenbetia.bean.BiddingRecordInfo;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

/**
 * @描述:抓取记录列表item
 */

public class ItemAuctionCaptureReccord extends BaseView {

    @BindView(id = R.id.item_auction_record_header)
    WgImageViewTx headerImage;


    @BindView(id = R.id.item_auction_record_index)
    TextView indexView;

    @BindView(id = R.id.item_auction_record_name)
    TextView nameView;

    @BindView(id = R.id.item_auction_record_g_coin)
    TextView coinView;

    @BindView(id = R.id.item_auction_record_status)
    TextView statusView;


    BiddingRecordInfo recordInfo;

    /**
     * The status text colours as set by the layout, kept so that later binds can restore them.
     */
    private ColorStateList defaultStatusColors;


    public ItemAuctionCaptureReccord(Context context) {
        super(context);
    }

    public ItemAuctionCaptureReccord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAuctionCaptureReccord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayout() {
        return R.layout.item_auction_capture_record;
    }

    public void setData(BiddingRecordInfo info) {
        headerImage.setRoundImg(info.getHeadimgurl());
        coinView.setText("" + info.getBidding_price());
        indexView.setText("" + info.getIndex());
        int is_catchin = info.getIs_catchin();
        // Read only once, on the first bind, while the colour is still the layout's own.
        if (defaultStatusColors == null) {
            defaultStatusColors = statusView.getTextColors();
        }
        // Restored first, so a row that showed a success before does not keep the highlight for a
        // failed or unplayed entry.
        statusView.setTextColor(defaultStatusColors);
        // is_play 0 means not grabbed, whatever is_catchin holds. Otherwise is_catchin 0 is a
        // failed grab and any other value a success.
        if (info.getIs_play() == 0) {
            statusView.setText("未抓取");
        } else {
            if (is_catchin == 0) {
                statusView.setText("抓取失败");
            } else {
                statusView.setText("抓取成功");
                statusView.setTextColor(ContextCompat.getColor(getContext(),R.color.auction_game_result));
            }
        }

        nameView.setText(info.getNickname());
        indexView.setText("" + info.getIndex());
        nameView.setText(info.getNickname());
        coinView.setText("" + info.getBidding_price());
        headerImage.setRoundImg(info.getHeadimgurl());

    }
}
