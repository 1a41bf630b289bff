/*
 * Shows an auction that has ended. The AuctionItemInfo passed as the first launch argument
 * supplies the bidding id. loadData sends three requests (detail, highest bid and game result),
 * and onHttpCallBack tells their responses apart by the ApiCode ordinal passed as each request's
 * tag. The detail response reveals the content and feeds the trailer and goods fragments, and the
 * highest-bid response feeds the trailer. A pull from the top re-runs loadData, and the right bar
 * button opens the detail dialog with whatever detail was last stored.
 */
package com.gallania.zenbetia.page.act.auction;

import android.view.View;
import android.widget.LinearLayout;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.view.widget.WgActionBar;
import com.gallania.zenbetia.bean.AuctionDetailInfo;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.bean.BidResultInfo;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.page.fm.auction.FmCaptureRecord;
import com.gallania.zenbetia.page.fm.auction.FmTrailer;
import com.gallania.zenbetia.page.fm.game.FmGoodDetails;
import com.gallania.zenbetia.pay.BiddingApi;
import com.gallania.zenbetia.view.dialog.AuctionDetailDialog;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.widget.WgActionBarBase;

/**
 * 竞拍已结束
 */
public class AuctionEndAct extends BaseActivity {

    @BindView(id = R.id.a_auction_end_actionbar)
    WgActionBar actionBar;
    @BindView(id = R.id.a_auction_end_body)
    SwipyRefreshLayout refreshLayout;
    @BindView(id = R.id.a_auction_end_content)
    LinearLayout contentLayout;

    //详情弹窗
    AuctionDetailDialog detailDialog;

    //花絮fm
    FmTrailer trailerFragment;
    //抓取记录
    FmCaptureRecord captureRecordFragment;
    //商品详情
    FmGoodDetails goodDetailsFragment;

    //房间
    RoomInfo roomInfo;
    //竞拍item
    AuctionItemInfo auctionItem;
    //竞拍详情
    AuctionDetailInfo auctionDetail;

    @Override
    public void initParams(String tag, Object... obj) {
        super.initParams(tag, obj);
        // obj[0] must be an AuctionItemInfo, because every request reads its bidding id; a launch
        // without arguments or with another type throws here.
        auctionItem = (AuctionItemInfo) obj[0];
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // layoutId picks the screen layout; every bound view id and fragment container id used
        // below belongs to a_auction_end.
        layoutId = R.layout.a_auction_end;
    }

    @Override
    protected void initView() {
        super.initView();

        //标题栏
        actionBar.setBackgroundResource(com.libtx.R.color.transparent);
        actionBar.setBarLeft(com.libtx.R.mipmap.back, "");
        actionBar.setTitle("限时竞拍");
        actionBar.setBarRight(0, "竞拍规则");

        //花絮
        trailerFragment = (FmTrailer) getSupportFragmentManager().findFragmentById(R.id.a_auction_end_trailer);
        //抓取记录
        captureRecordFragment = (FmCaptureRecord) getSupportFragmentManager().findFragmentById(R.id.a_auction_end_capture);
        //商品详情
        goodDetailsFragment = (FmGoodDetails) getSupportFragmentManager().findFragmentById(R.id.a_auction_end_detail);

        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top sends requests; other directions fall through the
                // switch and do nothing.
                switch (direction) {
                    case TOP:
                        loadData();
                        break;
                }
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        //竞拍详情
        BiddingApi.getBiddingDetail(ApiCode.auctionDetail.ordinal(), auctionItem.getBidding_id(), getHttpHelper());

        //最高出价
        BiddingApi.getBiddingHighPrice(
                ApiCode.getHighestPrice.ordinal(), String.valueOf(auctionItem.getBidding_id()), getHttpHelper());
        //游戏结果
        BiddingApi.getGameResult(ApiCode.getAuctionGameResult.ordinal(), String.valueOf(auctionItem.getBidding_id()), getHttpHelper());
    }

    @Override
    protected void initListener() {
        super.initListener();

        actionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onBarClick(int position) {
                // The right of the bar holds the "竞拍规则" text.
                switch (position) {
                    case WgActionBarBase.POSITION_LEFT:
                        goBack();
                        break;
                    case WgActionBarBase.POSITION_RIGHT:
                        // The dialog is built on the first click and reused afterwards; it is
                        // filled after show() with auctionDetail, which is still null until the
                        // detail response has arrived.
                        if (detailDialog == null) {
                            detailDialog = new AuctionDetailDialog(context);
                        }
                        detailDialog.show();
                        detailDialog.setDetailInfo(auctionDetail);
                        break;
                }
            }
        });

    }

    @Override
    public <T> void onHttpCallBack(int position, int tag, String json, Object obj, HttpResult<T> result) {
        super.onHttpCallBack(position, tag, json, obj, result);

        //竞拍详情
        if (tag == ApiCode.auctionDetail.ordinal()) {
            // Only the detail response stops the spinner and shows the content, so the page body
            // stays hidden until that response arrives.
            refreshLayout.setRefreshing(false);
            contentLayout.setVisibility(View.VISIBLE);
            // Kept in a field so the detail dialog opened from the bar can show it later.
            auctionDetail = (AuctionDetailInfo) result.getResults();

            trailerFragment.setDetailInfo(auctionDetail);
            goodDetailsFragment.showAuctionThumbs(auctionDetail);

        }

        //最高出价
        if (tag == ApiCode.getHighestPrice.ordinal()) {
            // The cast assumes this tag always carries a BidResultInfo; the trailer fragment draws
            // the highest bid from it.
            BidResultInfo bidResultInfo = (BidResultInfo) result.getResults();
            trailerFragment.setHighestBidResult(bidResultInfo);
        }

        //游戏结果
        if (tag == ApiCode.getAuctionGameResult.ordinal()) {

        }

    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
