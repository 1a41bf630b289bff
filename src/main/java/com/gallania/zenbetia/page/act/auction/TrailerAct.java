/*
 * Shows an auction's trailer page built from its detail alone. The AuctionItemInfo passed as the
 * first launch argument supplies the bidding id, and loadData requests the detail. The detail
 * response reveals the content, stops the refresh spinner and fills the trailer and goods
 * fragments. A pull from the top reloads, the left bar button goes back, and the right one opens
 * the detail dialog with the last stored detail.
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
import com.gallania.zenbetia.constant.ApiCode;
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
 * 花絮
 */
public class TrailerAct extends BaseActivity {

    @BindView(id = R.id.a_trailer_actionbar)
    WgActionBar actionBar;
    @BindView(id = R.id.a_trailer_content)
    LinearLayout contentLayout;
    @BindView(id = R.id.a_trailer_body)
    SwipyRefreshLayout refreshLayout;

    //详情弹窗
    AuctionDetailDialog detailDialog;

    //花絮fm
    FmTrailer trailerFragment;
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
        // obj[0] must be an AuctionItemInfo; its bidding id is the only input this page sends to
        // the server.
        auctionItem = (AuctionItemInfo) obj[0];
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_trailer;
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
        trailerFragment = (FmTrailer) getSupportFragmentManager().findFragmentById(R.id.a_trailer);
        //商品详情
        goodDetailsFragment = (FmGoodDetails) getSupportFragmentManager().findFragmentById(R.id.a_trailer_detail);

        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top sends a request; other directions fall through the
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
    }

    @Override
    protected void initListener() {
        super.initListener();

        actionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onBarClick(int position) {
                switch (position) {
                    case WgActionBarBase.POSITION_LEFT:
                        goBack();
                        break;
                    // The right of the bar holds the "竞拍规则" text.
                    case WgActionBarBase.POSITION_RIGHT:
                        // The dialog is built once and reused; it is filled after show() with
                        // auctionDetail, which stays null until the first detail response.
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

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public <T> void onHttpCallBack(int position, int tag, String json, Object obj, HttpResult<T> result) {
        super.onHttpCallBack(position, tag, json, obj, result);

        if (tag == ApiCode.auctionDetail.ordinal()) {
            // The content is revealed only here, so the page body stays hidden until the detail
            // arrives.
            contentLayout.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
            // Kept in a field so the dialog opened from the bar can show the latest detail.
            auctionDetail = (AuctionDetailInfo) result.getResults();
            trailerFragment.setDetailInfo(auctionDetail);
            goodDetailsFragment.showAuctionThumbs(auctionDetail);
        }
    }
}
