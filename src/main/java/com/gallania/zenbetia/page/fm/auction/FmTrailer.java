/*
 * Fragment that presents one auction item from AuctionDetailInfo in three states: before bidding
 * with its time window, during bidding with a live countdown, and after bidding with a grab or
 * ended label. setDetailInfo fills the image banner and price texts, then branches on status. In
 * the bidding state it computes the remaining seconds against a server-adjusted clock and starts a
 * one-second tick chain in startCountdown. That chain reads and decrements the shared
 * countdownSeconds field. The banner auto-turns while the fragment is resumed and stops on pause.
 */
package com.gallania.zenbetia.page.fm.auction;

import bolts.Task;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.base.BaseFragment;
import com.gallania.zenbetia.bean.AuctionDetailInfo;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.bean.BidResultInfo;
import com.gallania.zenbetia.view.block.AuctionBannerHolder;

import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.util.TimeUtils;

public class FmTrailer extends BaseFragment {

    @BindView(id = R.id.fm_trailer_banner)
    ConvenientBanner<AuctionItemInfo.CarouselImgBean> banner;
    @BindView(id = R.id.fm_trailer_start_g_coin)
    TextView startGCoin;
    @BindView(id = R.id.fm_trailer_price)
    TextView price;
    @BindView(id = R.id.fm_trailer_base_add_g_coin)
    TextView baseAddGCoin;
    @BindView(id = R.id.fm_trailer_auction_time)
    TextView auctionTime;
    @BindView(id = R.id.fm_trailer_detail)
    TextView detail;
    @BindView(id = R.id.fm_trailer_auction_text)
    TextView auctionText;
    @BindView(id = R.id.fm_trailer_auction_end_text)
    TextView auctionEndText;
    @BindView(id = R.id.fm_trailer_current_text)
    TextView currentText;
    @BindView(id = R.id.fm_trailer_auction_price)
    TextView auctionPrice;
    @BindView(id = R.id.fm_trailer_mark_price)
    TextView markPrice;
    @BindView(id = R.id.fm_trailer_auction_ll)
    LinearLayout auctionLayout;
    @BindView(id = R.id.fm_trailer_rl)
    RelativeLayout rangeLayout;
    @BindView(id = R.id.fm_trailer_pre_ll)
    LinearLayout preLayout;

    /**
     * Seconds left until bidding ends, set in setDetailInfo and decremented by each countdown
     * tick.
     */
    long countdownSeconds;
    AuctionDetailInfo detailInfo;
    /**
     * Guards against a second tick chain: once true, later setDetailInfo calls only refresh
     * countdownSeconds, which an active chain reads on its next tick.
     */
    boolean timerRunning;

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        layoutId = R.layout.fm_trailer;
    }

    @Override
    protected void initView() {
        super.initView();
        int width = DisplayUtils.screenWidth;
        // The banner spans the screen less 20dp. At 1080px wide and 3x density this leaves 1020px,
        // and 1020 * 56 / 100 gives 571px after integer division.
        width -= DisplayUtils.dp2px(context, 20.0F);
        // banner height is 56% of its width
        int height = width * 56 / 100;
        DisplayUtils.setViewSize(banner, width, height);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void setDetailInfo(final AuctionDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        if (detailInfo.getCarousel_img() != null && detailInfo.getCarouselImgBeans().size() > 0) {
            // Stepping i back after a removal re-checks the entry that slid into slot i. With [a,
            // empty, empty, b] the loop removes index 1 twice and ends with [a, b].
            for (int i = 0; i < detailInfo.getCarouselImgBeans().size(); i++) {
                if (TextUtils.isEmpty(detailInfo.getCarouselImgBeans().get(i).getImg_url())) {
                    detailInfo.getCarouselImgBeans().remove(i);
                    i--;
                }
            }

            banner.setVisibility(View.VISIBLE);
            // Each page is built by AuctionBannerHolder, sized with the full screen dimensions;
            // the two dot drawables mark the normal and the focused page.
            banner.setPages(
                    () -> new AuctionBannerHolder(DisplayUtils.screenWidth, DisplayUtils.screenHeight),
                    detailInfo.getCarouselImgBeans())

                    .setPageIndicator(new int[]{com.libtx.R.mipmap.dot_normal, com.libtx.R.mipmap.dot_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Looping is enabled only with two or more images, so a single image does not scroll
            // round to itself.
            banner.setCanLoop(detailInfo.getCarouselImgBeans().size() > 1);
            banner.setcurrentitem(0);
        } else {
            banner.setVisibility(View.GONE);
        }
        startGCoin.setText(detailInfo.getBidding_price() + "G币起");
        price.setText("市场价：" + detailInfo.getSales_price() + "元");
        baseAddGCoin.setText("最低加价：" + detailInfo.getLow_add_price() + "G币");
        detail.setText(detailInfo.getTitle());

        // A status other than 0, 1 or 2 matches no case and leaves the state-specific views
        // untouched.
        switch (detailInfo.getStatus()) {
            case 0:
                // show the bidding window as "HH:mm~HH:mm"
                long startTime = detailInfo.getBidding_start_time();
                long endTime = detailInfo.getBidding_end_time();
                // Times are in seconds, so they are scaled to milliseconds for formatting. Only
                // the first five characters of the text after the first space are kept, so a time
                // part of 14:30:00 becomes 14:30.
                String timeStart = TimeUtils.formatDateTime(startTime * 1000);
                String timeEnd = TimeUtils.formatDateTime(endTime * 1000);
                String[] t1 = timeStart.split(" ");
                String[] t2 = timeEnd.split(" ");

                String strT1 = t1[1].substring(0, 5);
                String strT2 = t2[1].substring(0, 5);


                auctionTime.setText(strT1 + "~" + strT2);
                break;
            case 1:
                if (preLayout != null) {
                    preLayout.setVisibility(View.GONE);
                }
                rangeLayout.setVisibility(View.VISIBLE);
                markPrice.setText("市场价：" + detailInfo.getSales_price() + "元");
                auctionLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_auction_busy_bg));
                auctionText.setText("距离结束仅剩：");
                // stored offset between server and local clock, in seconds
                long offset = AppGlobals.serverTimeOffset;
                // Local seconds plus the stored offset estimate the server's current time. With an
                // end time 60 seconds past that estimate, countdownSeconds becomes 60.
                long serverTimeStamp = (System.currentTimeMillis() / 1000) + offset;
                countdownSeconds = detailInfo.getBidding_end_time() - serverTimeStamp;
                if (!timerRunning) {
                    timerRunning = true;
                    startCountdown();
                }

                break;
            case 2:
                if (preLayout != null) {
                    preLayout.setVisibility(View.GONE);
                }
                markPrice.setText("市场价：" + detailInfo.getSales_price() + "元");
                rangeLayout.setVisibility(View.VISIBLE);
                auctionLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_auction_end_bg));
                auctionText.setVisibility(View.GONE);
                auctionTime.setVisibility(View.GONE);

                // Grab status 1 shows the grab-in-progress label; any other value shows the
                // event-ended label.
                if (detailInfo.getBidding_grab_status() == 1) {
                    auctionEndText.setText("抓取中");
                } else {
                    auctionEndText.setText("活动结束");
                }

                auctionEndText.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (banner != null) {
            // Turns the banner every 3000 ms while resumed; the null check covers a banner that
            // has not been bound yet.
            banner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    // ticks once per second on the UI thread until the countdown reaches zero
    private void startCountdown() {
        // Each tick waits 1000 ms, then on the UI thread shows the remaining time and schedules
        // the next tick by calling itself. Starting at 3, the text shows 3, 2 and 1 seconds, and
        // the tick that finds 0 stops without updating. A start value at or below 0 leaves
        // auctionTime unchanged.
        Task.delay(1000).continueWith(task -> {
            if (countdownSeconds > 0) {
                String text = TimeUtils.formatDuration(countdownSeconds * 1000);
                auctionTime.setText(text);
                countdownSeconds--;
                startCountdown();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    //新价格
    public void setHighestBidResult(BidResultInfo highestResultInfo) {
        auctionPrice.setText(highestResultInfo.getBidding_price() + "G币");
    }

    public void setAuctionPrice(String s) {
        auctionPrice.setText(s + "G币");
    }

    /**
     * Hides the current price view and writes the highest bid into the caption text instead,
     * prefixed with the highest-bid label.
     */
    public void showHighestBidPrice(String s) {
        if (preLayout != null) {
            preLayout.setVisibility(View.GONE);
        }
        auctionPrice.setVisibility(View.GONE);
        currentText.setText("最高出价：" + s);
    }
}
