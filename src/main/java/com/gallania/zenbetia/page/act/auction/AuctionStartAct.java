/*
 * Runs the page for an auction that has not started or is still running. loadData requests the
 * detail and the highest bid. When the detail arrives, the page joins the auction's IM group,
 * redraws by status in updateViewsByStatus, and fetchAuctionStatusData requests the data that
 * status needs. onHttpCallBack stores each response in shared fields (auctionDetail,
 * highestPriceResult, biddingRandList, lastPrice, autoBid) and refreshes the fragments. Pushed IM
 * messages arrive through onEvent and patch those same fields locally, except a game result, which
 * reloads everything. Bids, the auto-bid dialog and the enter-game request start in onClick, and
 * the enter-game response opens GameAct.
 */
package com.gallania.zenbetia.page.act.auction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;
import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.AutoBidInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.view.widget.WgActionBar;
import com.gallania.zenbetia.bean.AuctionDetailInfo;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.bean.BidResultInfo;
import com.gallania.zenbetia.bean.BidddingRandInfo;
import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.gallania.zenbetia.bean.LastPriceinfo;
import com.gallania.zenbetia.bean.MsgBidRankInfo;
import com.gallania.zenbetia.bean.MsgBidRankSubInfo;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.page.act.game.GameAct;
import com.gallania.zenbetia.page.fm.auction.FmAcutionRanking;
import com.gallania.zenbetia.page.fm.auction.FmAcutionRecord;
import com.gallania.zenbetia.page.fm.auction.FmCaptureRecord;
import com.gallania.zenbetia.page.fm.auction.FmTrailer;
import com.gallania.zenbetia.page.fm.game.FmGoodDetails;
import com.gallania.zenbetia.pay.BiddingApi;
import com.gallania.zenbetia.view.dialog.AuctionDetailDialog;
import com.gallania.zenbetia.view.dialog.AuctionResultDialog;
import com.gallania.zenbetia.view.dialog.AutoBidDialog;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.List;

import lib.frame.logic.JsonParser;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.SpUtils;
import lib.frame.util.ViewUtils;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

/**
 * 竞拍进行中
 */
public class AuctionStartAct extends BaseActivity {

    @BindView(id = R.id.a_auction_start_actionbar)
    WgActionBar actionBar;
    @BindView(id = R.id.a_auction_start_body)
    SwipyRefreshLayout refreshLayout;
    @BindView(id = R.id.a_auction_start_content)
    LinearLayout contentLayout;

    //======================BottomBar
    @BindView(id = R.id.a_auction_start_bottom_bar)
    LinearLayout bottomBar;
    //立即出价
    @BindView(id = R.id.a_auction_start_do_bidding, click = true)
    LinearLayout doBiddingButton;
    //自动竞价
    @BindView(id = R.id.a_auction_start_set_auto_bidding, click = true)
    TextView setAutoBiddingButton;
    //上次出价文本
    @BindView(id = R.id.a_auction_start_last_price)
    TextView lastPriceText;
    //进入游戏
    @BindView(id = R.id.a_auction_start_btn, click = true)
    TextView bidButton;
    //最低加价幅度
    @BindView(id = R.id.a_auction_start_add_price)
    TextView addPriceText;
    //=================================
    @BindView(id = R.id.top_bar)
    Topbar topBar;

    //详情弹窗
    AuctionDetailDialog detailDialog;
    //自动出价弹窗
    AutoBidDialog autoBidDialog;
    //竞拍结果弹窗
    AuctionResultDialog resultDialog;

    //花絮fm
    FmTrailer trailerFragment;
    //竞拍排行fm
    FmAcutionRanking rankingFragment;
    //竞拍记录fm
    FmAcutionRecord recordFragment;
    //抓取记录fm
    FmCaptureRecord captureRecordFragment;
    //商品详情fm
    FmGoodDetails goodDetailsFragment;

    //房间
    RoomInfo roomInfo;
    //竞拍Item
    AuctionItemInfo auctionItem;
    //竞拍详情
    AuctionDetailInfo auctionDetail;
    //最高前三价格
    List<BidddingRandInfo> biddingRandList;
    //出价结果
    BidResultInfo doBiddingResult;
    //最高价格
    BidResultInfo highestPriceResult;
    //上次出价
    LastPriceinfo lastPrice;
    //出价记录
    List<BiddingRecordInfo> recordList;
    //自动出价
    AutoBidInfo autoBid;

    @Override
    public void initParams(String tag, Object... obj) {
        super.initParams(tag, obj);
        // obj[0] must be an AuctionItemInfo; its bidding id and its status (used before the detail
        // arrives) are read throughout the class.
        auctionItem = (AuctionItemInfo) obj[0];
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_auction_start;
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
        trailerFragment = (FmTrailer) getSupportFragmentManager().findFragmentById(R.id.a_auction_start_trailer);
        //竞拍排行
        rankingFragment = (FmAcutionRanking) getSupportFragmentManager().findFragmentById(R.id.a_auction_start_ranking);
        //商品详情
        goodDetailsFragment = (FmGoodDetails) getSupportFragmentManager().findFragmentById(R.id.a_auction_start_detail);
        //竞拍记录
        recordFragment = (FmAcutionRecord) getSupportFragmentManager().findFragmentById(R.id.a_auction_start_record);
        //抓取记录
        captureRecordFragment = (FmCaptureRecord) getSupportFragmentManager().findFragmentById(R.id.a_auction_start_capture_record);

    }

    /**
     * Called from the detail callback right after auctionDetail is assigned, so the status
     * normally comes from the detail; the item's status is used only when the detail is null.
     */
    void fetchAuctionStatusData() {

        //根据竞拍项目状态来处理
        int status = auctionDetail == null ? auctionItem.getStatus() : auctionDetail.getStatus();
        // Status 1 requests the top three bidders, the highest bid, this user's last bid and
        // auto-bid setting, and gives the record fragment the id. Status 2 requests the highest
        // bid and maybe the game result. Any other status, such as 0, requests nothing.
        switch (status) {
            //正在进行
            case 1:
                //最高出价前三用户
                BiddingApi.getBidddingRand(ApiCode.bidddingRand.ordinal(),
                        auctionItem.getBidding_id(), 3L, getHttpHelper());
                //最高出价
                BiddingApi.getBiddingHighPrice(
                        ApiCode.getHighestPrice.ordinal(), "" + auctionItem.getBidding_id(), getHttpHelper());
                //上次出价
                BiddingApi.getLastPrice(ApiCode.getLastPrice.ordinal(), String.valueOf(auctionItem.getBidding_id()), getHttpHelper());

                //获取相关的自动竞价
                BiddingApi.getAutomaticBidRecord(ApiCode.getAutoBidPrice.ordinal(),
                        "" + app.getUserInfo().getUid(), "" + auctionDetail.getBidding_id(), getHttpHelper());

                //出价纪录
                recordFragment.setAuctionId(auctionItem.getBidding_id());

                break;
            case 2:
                //已经结束
                //游戏结果
                if (auctionDetail.getBidding_grab_status() == 0) {
                    BiddingApi.getGameResult(ApiCode.getAuctionGameResult.ordinal(),
                            String.valueOf(auctionItem.getBidding_id()), getHttpHelper());
                }
                //最高出价
                BiddingApi.getBiddingHighPrice(
                        ApiCode.getHighestPrice.ordinal(), "" + auctionItem.getBidding_id(), getHttpHelper());
                break;

        }
    }

    @Override
    protected void loadData() {
        // Both requests go out together, so the highest-bid answer can arrive before the detail;
        // its handler then decides by the item's status. For status 1 or 2 the highest bid is
        // requested again once the detail arrives.
        super.loadData();

        //竞拍详情
        BiddingApi.getBiddingDetail(ApiCode.auctionDetail.ordinal(), auctionItem.getBidding_id(), getHttpHelper());
        //最高出价
        BiddingApi.getBiddingHighPrice(ApiCode.getHighestPrice.ordinal(), "" + auctionItem.getBidding_id(), getHttpHelper());

    }

    @Override
    protected void initListener() {
        super.initListener();

        // This page handles back and rules through topBar, not actionBar; the right action reuses
        // one detail dialog and fills it after show().
        topBar.setRightText("竞拍规则");
        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int type) {
                switch (type) {
                    case Topbar.ACTION_BACK:
                        goBack();
                        break;
                    case Topbar.ACTION_RIGHT:
                        if (detailDialog == null) {
                            detailDialog = new AuctionDetailDialog(context);
                        }
                        detailDialog.show();
                        detailDialog.setDetailInfo(auctionDetail);

                        break;

                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        loadData();
                        break;
                }
            }
        });


    }

    /**
     * 根据状态更新界面
     */
    void updateViewsByStatus() {
        // Responses that arrive before the detail, such as an early highest bid, only store their
        // data here; the view is drawn when the detail comes in.
        if (auctionDetail == null) return;

        //是否第一次进入？
        boolean isFirstIn = SpUtils.getInstance(context).getBoolean("SP_AUCTION_FIRST_IN", true);
        if (isFirstIn) {
            //显示指引
            if (detailDialog == null) {
                detailDialog = new AuctionDetailDialog(context);
            }
            detailDialog.show();
            detailDialog.setDetailInfo(auctionDetail);
            //标记为不是第一次进
            SpUtils.getInstance(context).putBoolean("SP_AUCTION_FIRST_IN", false);
        }

        //处理竞拍状态和游戏状态
        switch (auctionDetail.getStatus()) {

            //未开始
            case 0:

                // A not-started auction shows only the trailer and goods content: no bid button,
                // bottom bar, ranking, record or capture record.
                contentLayout.setVisibility(View.VISIBLE);
                bidButton.setVisibility(View.GONE);
                //没有bottombar
                bottomBar.setVisibility(View.GONE);
                //没有排名
                rankingFragment.setBodyVisibility(View.GONE);
                //隐藏记录
                recordFragment.setBodyVisibility(View.GONE);
                //隐藏抓取记录
                captureRecordFragment.setBodyVisibility(View.GONE);
                break;

            //进行中
            case 1:

                contentLayout.setVisibility(View.VISIBLE);
                //有bottomBar
                bottomBar.setVisibility(View.VISIBLE);
                //隐藏抓取记录
                captureRecordFragment.setBodyVisibility(View.GONE);

                //有竞拍排名
                if (biddingRandList != null && biddingRandList.size() > 0) {
                    rankingFragment.setBodyVisibility(View.VISIBLE);
                    rankingFragment.showTopBidders(biddingRandList);

                } else {
                    //隐藏竞拍排名
                    rankingFragment.setBodyVisibility(View.GONE);
                }

                //设置最高出价
                if (highestPriceResult == null) {

                    highestPriceResult = new BidResultInfo();
                    highestPriceResult.setBidding_price(auctionDetail.getBidding_price());
                }
                // Shows the minimum raise with a plus sign, e.g. "+10" when low_add_price is 10.
                addPriceText.setText("+" + auctionDetail.getLow_add_price());

                trailerFragment.setHighestBidResult(highestPriceResult);
                break;

            //已结束
            case 2:

                //如果有皇冠用户
                if (auctionDetail.getGame_over_prize_user_id() > 0) {
                    //皇冠用户
                    bidButton.setVisibility(View.VISIBLE);
                    ViewUtils.setTextDrawable(context, bidButton, R.mipmap.crown_small);
                    bidButton.setText("恭喜 " + auctionDetail.getGame_over_prize_user_nickname() + " 获得" + auctionDetail.getTitle());
                    bidButton.setEnabled(false);
                } else {
                    //竞拍成功
                    if (auctionDetail.getBidding_grab_status() == 1) {
                        bidButton.setText("进入游戏");
                        bidButton.setVisibility(View.VISIBLE);
                    } else {
                        //隐藏按钮
                        bidButton.setVisibility(View.GONE);
                    }
                }

                contentLayout.setVisibility(View.VISIBLE);
                //没有bottombar
                bottomBar.setVisibility(View.GONE);
                //没有排名
                rankingFragment.setBodyVisibility(View.GONE);

                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int position, int tag, String json, Object obj, HttpResult<T> result) {
        super.onHttpCallBack(position, tag, json, obj, result);
        // Every response stops the refresh spinner, whatever request it answers.
        refreshLayout.setRefreshing(false);

        //竞拍记录
        if (tag == ApiCode.getRecord.ordinal()) {

            recordList = (List<BiddingRecordInfo>) result.getResults();
            recordFragment.showRecords(recordList);
        }

        //竞拍详情
        if (tag == ApiCode.auctionDetail.ordinal()) {

            // Each cast below assumes the tag always carries that result type; a mismatch throws
            // ClassCastException.
            auctionDetail = (AuctionDetailInfo) result.getResults();
            trailerFragment.setDetailInfo(auctionDetail);
            goodDetailsFragment.showAuctionThumbs(auctionDetail);

            //加入分组
            ImClient.getInstance(context).joinGroup(auctionDetail.getIm_group_number());

            //根据状态更新页面
            updateViewsByStatus();
            //根据竞拍状态获取数据
            fetchAuctionStatusData();
        }

        //最高前三价格
        if (tag == ApiCode.bidddingRand.ordinal()) {
            biddingRandList = (List<BidddingRandInfo>) result.getResults();
            //显示竞拍排名
            rankingFragment.showTopBidders(biddingRandList);
            //根据状态更新页面
            updateViewsByStatus();
        }

        //出价结果
        if (tag == ApiCode.doBidding.ordinal()) {
            // The stored bid result is not read by updateViewsByStatus; the new top price reaches
            // the page through the rank push or the highest-bid response.
            doBiddingResult = (BidResultInfo) result.getResults();
            //根据状态更新页面
            updateViewsByStatus();
        }

        //最高出价
        if (tag == ApiCode.getHighestPrice.ordinal()) {
            highestPriceResult = (BidResultInfo) result.getResults();
            //等于拍卖结束请求当前价格
            if ((auctionDetail == null ? auctionItem.getStatus() : auctionDetail.getStatus()) == 2) {
                trailerFragment.showHighestBidPrice("" + highestPriceResult.getBidding_price());

            } else {

                trailerFragment.setHighestBidResult(highestPriceResult);
                //根据状态更新页面
                updateViewsByStatus();

            }

        }

        //上次出价
        if (tag == ApiCode.getLastPrice.ordinal()) {
            lastPrice = (LastPriceinfo) result.getResults();
            showLastPrice();
        }

        //抓取记录
        if (tag == ApiCode.getAuctionGameResult.ordinal()) {
            // Capture records are passed on as a raw list; their element type is whatever the
            // response holds.
            List records = (List) result.getResults();
            captureRecordFragment.setRecords(records);
        }

        //自动竞拍记录
        if (tag == ApiCode.getAutoBidPrice.ordinal()) {
            // Stored only for the auto-bid dialog opened from onClick.
            autoBid = (AutoBidInfo) result.getResults();
        }
        //房间信息
        if (tag == ApiCode.getAuctionGameStatues.ordinal()) {
            // Answer to the enter-game request: the returned status list, the detail's machine id
            // and its bidding id make up the RoomInfo handed to GameAct. The button that sends
            // this request is shown only after the detail has loaded.
            List infos = (List) result.getResults();
            roomInfo = new RoomInfo();
            roomInfo.setAuctionGameStatuesInfos(infos);
            roomInfo.setMid(auctionDetail.getMachine_id());
            roomInfo.setBid(auctionDetail.getBidding_id());

            openActivity(GameAct.class, "", roomInfo);
        }
    }

    /**
     * lastPrice must be non-null here; both callers assign it first. A price of 0 means this user
     * has not bid yet, and 120 shows "上次出价：120G币".
     */
    private void showLastPrice() {

        if (lastPrice.getBidding_price() == 0) {
            lastPriceText.setText("暂无出价");
        } else {
            lastPriceText.setText("上次出价：" + lastPrice.getBidding_price() + "G币");
        }
    }

    void onUpdateRankMsg(MsgInfo msg) {

        // Rank pushes for other auctions are skipped by comparing the message's T2 with this
        // auction's bidding id.
        if (auctionDetail == null) return;

        //竞拍id相等
        if (msg.getT2() == auctionDetail.getBidding_id()) {
            //竞拍排行
            MsgBidRankInfo msgBidRankInfo = JsonParser.getInstance().fromJson(msg.getData(), MsgBidRankInfo.class);
            rankingFragment.showRankInfo(msgBidRankInfo);

            if (msgBidRankInfo.getText() != null && msgBidRankInfo.getText().size() > 0) {
                // The first ranking entry is taken as the top bid, and its price becomes the
                // highest price. For example, with prices [130, 120, 110] the trailer shows 130,
                // and the next manual bid sends 130 plus the minimum raise.
                MsgBidRankSubInfo msgBidRankSubInfo = msgBidRankInfo.getText().get(0);

                if (highestPriceResult == null) {
                    highestPriceResult = new BidResultInfo();
                }
                //更新最高价格
                highestPriceResult.setBidding_price(msgBidRankSubInfo.getBidding_price());
                //显示最高价格
                trailerFragment.setHighestBidResult(highestPriceResult);

                //更新上次出价
                if (msgBidRankSubInfo.getUser_id() == app.getUserInfo().getUid()) {
                    if (lastPrice == null) {
                        lastPrice = new LastPriceinfo();
                    }
                    lastPrice.setBidding_price(msgBidRankSubInfo.getBidding_price());
                    showLastPrice();
                }
            }
        }
    }

    /**
     * 竞拍结果
     */
    void onAuctionResultMsg(MsgInfo msg) {
        // Marks the auction ended locally, with status 2 and grab status 1, so later redraws show
        // the enter-game state without a refetch; the rank data in the message fills the result
        // dialog.
        if (msg.getT2() == auctionDetail.getBidding_id()) {

            MsgBidRankInfo msgBidRankInfo = JsonParser.getInstance().fromJson(msg.getData(), MsgBidRankInfo.class);

            auctionDetail.setStatus(2);
            auctionDetail.setBidding_grab_status(1);
            trailerFragment.setDetailInfo(auctionDetail);

            bidButton.setVisibility(View.VISIBLE);
            bidButton.setText("进入游戏");
            bottomBar.setVisibility(View.GONE);

            //竞拍成功
            if (resultDialog == null) {
                resultDialog = new AuctionResultDialog(context);
            }
            resultDialog.show();
            resultDialog.setResultInfo(msgBidRankInfo);

        }
    }

    /**
     * 游戏结果
     */
    private void onGameResultMsg(MsgInfo msg) {
        // A game result for this auction reloads the detail and highest bid, so the winner state
        // comes from the server.
        if (msg.getT2() == auctionDetail.getBidding_id()) {
            loadData();
        }
    }


    /**
     * 竞拍开始
     */
    private void onAuctionStartMsg(MsgInfo msg) {

        // Moves the page into the running state locally. The starting price becomes the highest
        // bid if none is known, the raise is shown, status and grab status are set to 1, and the
        // bottom bar appears.
        if (msg.getT2() == auctionDetail.getBidding_id()) {

            //设置最高价格
            if (highestPriceResult == null) {
                highestPriceResult = new BidResultInfo();
                highestPriceResult.setBidding_price(auctionDetail.getBidding_price());
            }
            addPriceText.setText("+" + auctionDetail.getLow_add_price());

            //开始竞拍
            auctionDetail.setStatus(1);
            auctionDetail.setBidding_grab_status(1);
            trailerFragment.setDetailInfo(auctionDetail);
            trailerFragment.setHighestBidResult(highestPriceResult);

            //显示出价按钮
            bottomBar.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onEvent(int what, Object[] object) {
        super.onEvent(what, object);
        // Pushed messages are dropped while the page is not isActive or before the detail has
        // loaded. Because of this guard, the on*Msg handlers can dereference auctionDetail.
        if (!isActive || auctionDetail == null) return;

        //竞拍开始
        if (what == NotifyType.auctionStart.ordinal()) {
            onAuctionStartMsg((MsgInfo) object[0]);
        }
        //更新排行
        else if (what == NotifyType.auctionUpdateRank.ordinal()) {
            onUpdateRankMsg((MsgInfo) object[0]);
        }
        //竞拍结果
        else if (what == NotifyType.auctionResults.ordinal()) {
            onAuctionResultMsg((MsgInfo) object[0]);
        }//游戏结果
        else if (what == NotifyType.auctionGameResults.ordinal()) {
            onGameResultMsg((MsgInfo) object[0]);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        //立即出价
        if (v == doBiddingButton) {
            // The bid sent is the highest known price plus the minimum raise, e.g. 200 + 10 sends
            // 210. With no highest price yet, the starting price is the base, and that is the only
            // case that also writes the raise text.
            if (highestPriceResult == null) {
                highestPriceResult = new BidResultInfo();

                highestPriceResult.setBidding_price(auctionDetail.getBidding_price());
                addPriceText.setText("+" + auctionDetail.getLow_add_price());
            }

            BiddingApi.startBidding(ApiCode.doBidding.ordinal(),
                    "" + app.getUserInfo().getUid(), "" + auctionItem.getBidding_id(),
                    highestPriceResult.getBidding_price() + auctionDetail.getLow_add_price(), getHttpHelper());


        }
        //自动竞拍
        else if (v == setAutoBiddingButton) {

            // The dialog is created once with the bid id; its price and step are reset on every
            // open, from the highest bid when known and otherwise from the starting price.
            if (autoBidDialog == null) {
                autoBidDialog = new AutoBidDialog(context);
                autoBidDialog.setBidId(String.valueOf(auctionItem.getBidding_id()));
            }
            autoBidDialog.show();
            //设置当前价格
            if (highestPriceResult == null) {
                autoBidDialog.setMaxPrice(auctionDetail.getBidding_price());
            } else {
                autoBidDialog.setMaxPrice(highestPriceResult.getBidding_price());
            }
            autoBidDialog.setPriceStep(auctionDetail.getLow_add_price());

            // With no stored auto-bid record, an empty AutoBidInfo is shown.
            if (autoBid == null) {
                autoBid = new AutoBidInfo();
            }
            autoBidDialog.showAutoBidInfo(autoBid);
        }
        //进入游戏
        else if (v == bidButton) {

            // The answer arrives under the getAuctionGameStatues tag, where the RoomInfo is built
            // and GameAct is opened.
            BiddingApi.getGameUserWho(ApiCode.getAuctionGameStatues.ordinal(), "" + auctionDetail.getBidding_id(), getHttpHelper());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出分组
        if (auctionDetail != null) {
            // Leaves the IM group only if the detail ever loaded, since the group number comes
            // from it.
            ImClient.getInstance(context).quitGroup(auctionDetail.getIm_group_number());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加入分组
        if (auctionDetail != null) {
            // On the first resume the detail is still null, so the first join happens in the
            // detail callback instead.
            ImClient.getInstance(context).joinGroup(auctionDetail.getIm_group_number());
        }
    }

}
