/*
 * List row for one auction. setData fills name, cover, status badge, price and time from an
 * AuctionItemInfo, and a tap opens AuctionStartAct with that item. A grab status of 1 wins and
 * returns early. Otherwise the status code 0, 1 or 2 chooses the "starting soon", "bidding" or
 * "ended" layout. Each branch sets its own visibilities, because the views keep whatever an
 * earlier setData call left.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.page.act.auction.AuctionStartAct;

import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.util.TimeUtils;
import lib.frame.view.widget.WgImageViewTx;

/**
 * 竞拍列表item
 */
public class ItemAuction extends BaseView {

    @BindView(id = R.id.tv_auction_desc)
    TextView descView;

    @BindView(id = R.id.tv_auction_status)
    TextView statusView;


    @BindView(id = R.id.tv_auction_current_pirc_text)
    TextView currentPriceLabel;


    @BindView(id = R.id.tv_current_pric)
    TextView currentPriceView;

    @BindView(id = R.id.tv_staring_pric)
    TextView startingPriceView;


    @BindView(id = R.id.tv_auction_time_text)
    TextView timeLabel;

    //竞拍状态的时间
    @BindView(id = R.id.tv_auction_time)
    TextView timeView;

    //即将开始的时间
    @BindView(id = R.id.tv_auction_time_duration)
    TextView timeDurationView;

    @BindView(id = R.id.item_acution_cover)
    WgImageViewTx coverImage;

    /**
     * Server time given to the first constructor; the two inflation constructors leave it at 0.
     */
    long serviceTime;

    AuctionItemInfo itemInfo;

    RoomInfo roomInfo;


    public ItemAuction(Context context, long serviceTime) {
        super(context);
        this.serviceTime = serviceTime;
    }

    public ItemAuction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAuction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayout() {
        return R.layout.item_auction;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setData(AuctionItemInfo auctionItemInfo) {
        // Attached on every bind, so onClick always opens the item bound last.
        rootView.setOnClickListener(this);
        itemInfo = auctionItemInfo;
        descView.setText(itemInfo.getPname());
        int status = itemInfo.getStatus();
        // The cover is the first carousel image, so the list needs at least one entry or get(0)
        // throws.
        coverImage.setUrl(itemInfo.getCarousel_img().get(0).getImg_url());
        // Corner radius is 2 dp converted to pixels; setCornner then chooses which corners are
        // rounded from its four flags.
        coverImage.setRoundCornerImg(itemInfo.getCarousel_img().get(0).getImg_url(), DisplayUtils.dp2px(context, 2));
        coverImage.setCornner(true, true, false, false);

        int bidding_grab_status = itemInfo.getBidding_grab_status();
        // Grab status 1 overrides status: the row shows "抓取中" and the highest bid, hides all time
        // views, and returns before the switch.
        if (bidding_grab_status == 1) {
            statusView.setVisibility(VISIBLE);
            currentPriceLabel.setVisibility(VISIBLE);
            currentPriceView.setVisibility(VISIBLE);
            startingPriceView.setVisibility(GONE);
            statusView.setText("抓取中");
            statusView.setBackgroundResource(R.drawable.auction_angle_bg_ing);
            currentPriceLabel.setText("最高出价：");
            // A highest bid of 0 means there is no bid yet, so the bidding price is shown instead.
            // For example, high 0 with bidding price 50 shows 50 in the current_price2 format.
            currentPriceView.setText(String.format(getResources().getString(R.string.current_price2), itemInfo.getBidding_high_price() == 0 ?
                    itemInfo.getBidding_price() : itemInfo.getBidding_high_price()));
            timeView.setVisibility(GONE);
            timeLabel.setVisibility(GONE);
            timeDurationView.setVisibility(GONE);
            return;
        }

        // A status other than 0, 1 or 2 leaves every view as it was.
        switch (status) {


            case 0: {
                statusView.setText("即将开始");
                statusView.setBackgroundResource(R.drawable.auction_angle_bg_begin);
                currentPriceLabel.setVisibility(GONE);
                currentPriceView.setVisibility(GONE);
                timeView.setVisibility(GONE);
                timeLabel.setVisibility(VISIBLE);
                timeDurationView.setVisibility(VISIBLE);
                startingPriceView.setVisibility(VISIBLE);
                startingPriceView.setText(String.format(getResources().getString(R.string.starting_price), itemInfo.getBidding_price()));

                long bidding_start_time = itemInfo.getBidding_start_time();
                long bidding_end_time = itemInfo.getBidding_end_time();

                // Start and end times are in seconds; multiplying by 1000 gives the milliseconds
                // that formatDateTime takes.
                String startString = TimeUtils.formatDateTime(bidding_start_time * 1000);
                String endString = TimeUtils.formatDateTime(bidding_end_time * 1000);

                // Assumes the formatted text has date and time split by a space. The first five
                // characters of the time part are kept, so 14:30:00 becomes 14:30 and the range
                // reads like 14:30~16:00.
                String[] sString = startString.split(" ");
                String[] eSting = endString.split(" ");

                String start = sString[1].substring(0, 5);
                String end = eSting[1].substring(0, 5);
                timeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.item_auction_time_duration));
                timeLabel.setText("竞拍时间");
                timeDurationView.setText(new StringBuilder(start).append("~").append(end).toString());

            }
            break;

            case 1: {

                statusView.setText("竞拍中");
                currentPriceLabel.setVisibility(VISIBLE);
                currentPriceView.setVisibility(VISIBLE);
                timeDurationView.setVisibility(GONE);
                timeView.setVisibility(VISIBLE);
                timeLabel.setVisibility(VISIBLE);
                timeLabel.setText("距结束还剩");
                timeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.item_auction_time));
                timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_auction_time));
                statusView.setBackgroundResource(R.drawable.auction_angle_bg_ing);
                startingPriceView.setVisibility(GONE);
                currentPriceLabel.setText("最高出价：");
                currentPriceView.setText(String.format(getResources().getString(R.string.current_price2), itemInfo.getBidding_high_price() == 0 ?
                        itemInfo.getBidding_price() : itemInfo.getBidding_high_price()));
                // Remaining time in seconds, e.g. 90 becomes formatDuration(90000); a negative
                // value leaves timeView's previous text.
                long timeLeft = itemInfo.getTiemLeft();
                if (timeLeft >= 0) {
                    String lastTimeStr = TimeUtils.formatDuration(timeLeft * 1000);
                    timeView.setText(lastTimeStr);
                }

            }
            break;

            case 2: {
                statusView.setVisibility(VISIBLE);
                currentPriceLabel.setVisibility(VISIBLE);
                currentPriceView.setVisibility(VISIBLE);
                statusView.setText("已结束");
                startingPriceView.setVisibility(GONE);
                statusView.setBackgroundResource(R.drawable.auction_angle_bg_end);
                currentPriceLabel.setText("最高出价：");
                currentPriceView.setText(String.format(getResources().getString(R.string.current_price2), itemInfo.getBidding_high_price() == 0 ?
                        itemInfo.getBidding_price() : itemInfo.getBidding_high_price()));
                timeView.setVisibility(GONE);
                timeLabel.setVisibility(GONE);
                timeDurationView.setVisibility(GONE);
            }
            break;
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Hands the bound item to the auction screen as its single argument.
        openActivity(AuctionStartAct.class, "", new Object[]{itemInfo});
    }


}
