/*
 * Runs the play screen for one room, a list whose FmRecordAdapter supplies a play page, a
 * goods-detail page and a ranking page. The launch RoomInfo from initParams drives a room-detail
 * request. Its response merges server fields into roomInfo, wires the three pages, requests catch
 * records and, when no game is running, posts a delayed setData message. Handling setData
 * announces the user to the IM room, starts the 30-second status loop and, for a bid above zero,
 * asks for the bid ranking. IM room messages reach dispatchEvent and notifications reach onEvent,
 * while background music follows the pause and resume callbacks.
 */
package com.gallania.zenbetia.page.act.game;

import bolts.Continuation;
import bolts.Task;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bravozo.zenbetia.R;
import com.umeng.socialize.UMShareAPI;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.bean.RoomDetail;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.ShareInfo;
import com.gallania.amazing.view.dialog.ExitDialog;
import com.gallania.amazing.view.widget.ParentList;
import com.gallania.zenbetia.adapter.FmRecordAdapter;
import com.gallania.zenbetia.bean.AuctionGameStatuesInfo;
import com.gallania.zenbetia.bean.BidddingRandInfo;
import com.gallania.zenbetia.bean.GameStartInfo;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.constant.MsgType;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.page.fm.auction.FmAcutionRanking;
import com.gallania.zenbetia.page.fm.game.FmGoodDetails;
import com.gallania.zenbetia.page.fm.game.GamePlayFragment;
import com.gallania.zenbetia.pay.BiddingApi;
import com.gallania.zenbetia.pay.ImMessageHandler;
import com.gallania.zenbetia.pay.SoundManager;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.List;

import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

public class GameAct extends BaseActivity {

    /**
     * The ordinal of its only constant is the what code of the delayed Handler message that pushes
     * loaded room data into the pages.
     */
    enum GameMessage {
        setData
    }

    @BindView(id = R.id.top_bar)
    private Topbar topBar;
    @BindView(id = R.id.a_game)
    private ParentList gameList;

    /**
     * Review list taken from the getGameRoomInfo response and shown by handleMessage when the room
     * has no bid.
     */
    private List<ReviewInfo> reviews;
    private RoomInfo roomInfo;
    private RoomDetail roomDetail;
    /**
     * Set by the gameStart notification in onEvent. scheduleTimeout reads its game_timeout, so
     * that notification must arrive before a gameResultTimeOut message.
     */
    private GameStartInfo startInfo;

    private List<BidddingRandInfo> bidRands;
    private List<AuctionGameStatuesInfo> statueInfos;

    /**
     * Created once by startCountdown and reused after that. It is cancelled in onDestroy so its
     * onFinish cannot touch the play page afterwards.
     */
    private CountDownTimer countdownTimer;
    private CountDownTimer resultTimer;
    /**
     * The play, detail and ranking pages are taken from the adapter after a room response, so they
     * stay null until then, and several handlers check gameFragment before use.
     */
    private GamePlayFragment gameFragment;
    private FmGoodDetails goodDetails;
    private FmAcutionRanking ranking;
    private FmRecordAdapter adapter;
    private long bid;


    @Override
    protected void initLayout() {
        layoutId = R.layout.a_play_game;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new FmRecordAdapter(context);
        gameList.setAdapter(adapter);
    }

    @Override
    public void initParams(String ev, Object... objs) {
        super.initParams(ev, objs);
        // objs[0] must be the RoomInfo of the room to enter. Its bid and statue list are copied
        // out so they can be set back on roomInfo after each room response replaces or changes it.
        roomInfo = (RoomInfo) objs[0];
        bid = roomInfo.getBid();
        statueInfos = roomInfo.getAuctionGameStatuesInfos();

    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setRoomInfo(roomInfo);
        // The reply arrives in onHttpCallBack under getInfoRoom, or in onHttpErrorCallBack if the
        // request fails.
        AmazingApi.loadRoomDetail(ApiCode.getInfoRoom.ordinal(), (int) roomInfo.getMid(), getHttpHelper());
    }

    @Override
    protected void initListener() {
        super.initListener();
        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int i) {
                switch (i) {
                    case Topbar.ACTION_BACK:
                        onBackPressed();
                        break;
                }
            }
        });

        // The list must not scroll while a game is running
        gameList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Scrolling is allowed before the play page exists.
                return gameFragment == null || !gameFragment.isGaming();
            }
        });
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // Music starts once setup completes, and onPause and onResume below pause and resume it.
        // Only onBackPressed stops it.
        SoundManager.getInstance(context).playBgm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.getInstance(context).pauseBgm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.getInstance(context).resumeBgm();
    }

    @Override
    public void onBackPressed() {
        // While a game is running, leaving needs confirmation in ExitDialog. Confirming resets the
        // game, stops the music and clears the app's current pay info before closing.
        if (gameFragment != null && gameFragment.isGaming()) {
            new ExitDialog(context).setDialogListener((id, objs) -> {
                gameFragment.resetGame();
                SoundManager.getInstance(context).stopBgm();
                app.setCurPayInfo(null);
                super.onBackPressed();
            }).show();
        } else {
            SoundManager.getInstance(context).stopBgm();
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so share screens opened from here can report back. The
        // share API is released in onDestroy.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // Pairs with the sendUserIn sent when setData is handled, telling the IM room that this
        // user has left.
        ImMessageHandler.getInstance(context).sendUserOut(roomInfo);

    }

    @Override
    public void dispatchEvent(int eventType, Object[] data) {
        super.dispatchEvent(eventType, data);
        // Room messages are dropped until the play page exists. An IM gameStart is ignored here;
        // the game start is taken from onEvent instead.
        if (gameFragment == null) return;
        // A game end resets the play page and a result timeout schedules a delayed end. Every
        // other message type goes to the play page.
        if (eventType != MsgType.gameStart.ordinal()) {
            if (eventType == MsgType.gameEnd.ordinal()) {
                onGameEnd();
            } else if (eventType == MsgType.gameResultTimeOut.ordinal()) {
                scheduleTimeout();
            } else {
                gameFragment.dispatchEvent(eventType, data);
            }
        }

    }

    public void scrollToTop() {
        gameList.scrollToPosition(0);
    }

    public void onGameEnd() {
        // Resets the play page. It is called for a gameEnd message and when the delay set by
        // scheduleTimeout runs out.
        gameFragment.resetGame();
        if (resultTimer != null) {
            resultTimer.cancel();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Ignored if the play page has not yet been fetched from the adapter.
        if (msg.what == GameMessage.setData.ordinal() && gameFragment != null) {
            gameFragment.setRoomInfo(roomInfo);
            // With a bid above zero, the review list is hidden and the bid ranking is requested
            // below. With a bid of zero or less, the ranking body is hidden and the reviews from
            // the room response are shown.
            if (roomInfo.getBid() > 0L) {
                gameFragment.setReviewVisible(false);
            } else {
                ranking.setBodyVisibility(View.GONE);
                gameFragment.showReviewList(reviews);
                gameFragment.setReviewVisible(true);
            }

            // Each handled setData announces the user again and starts another 30-second status
            // chain.
            ImMessageHandler.getInstance(context).sendUserIn(roomInfo);
            schedulePeriodicRefresh();

            if (roomInfo.getBid() > 0L) {
                // The reply is handled under bidddingRand and shown by the play page.
                BiddingApi.getBidddingRand(ApiCode.bidddingRand.ordinal(), roomInfo.getBid(),
                        3L, getHttpHelper());
            }
        }
    }


    @Override
    public <T> void onHttpCallBack(int what, int rspCode, String rawResult, Object url, HttpResult<T> r) {
        super.onHttpCallBack(what, rspCode, rawResult, url, r);
        // The getGameRoomInfo request is sent by the retry in onHttpErrorCallBack. Its response
        // replaces roomInfo with the server detail, then restores the bid and statue list kept
        // from launch.
        if (rspCode == ApiCode.getGameRoomInfo.ordinal()) {
            RichListInfo result = (RichListInfo) r.getResults();
            if (result != null) {
                roomInfo = (RoomInfo) result.getDetail();
                roomInfo.setBid(bid);
                roomInfo.setAuctionGameStatuesInfos(statueInfos);
                adapter.setRoomInfo(roomInfo);
                gameFragment = adapter.getPlayerPage();
                goodDetails = adapter.getDetailPage();
                ranking = adapter.getCaptureRecordPage();
                reviews = result.getList();
                // Data is pushed into the pages 300 ms later through handleMessage.
                handler.sendEmptyMessageDelayed(GameMessage.setData.ordinal(), 300L);
            }
        } else if (rspCode == ApiCode.bidddingRand.ordinal()) {
            // The cast is unchecked. The play page must exist here, which holds because this
            // request is only made from handleMessage after its null check.
            bidRands = (List<BidddingRandInfo>) r.getResults();
            gameFragment.showAuctionRandList(bidRands);
        } else if (rspCode == ApiCode.getInfoRoom.ordinal()) {
            roomDetail = (RoomDetail) r.getResults();
            // The share info is copied field by field into a new ShareInfo, so roomDetail's share
            // info object must not be null.
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(roomDetail.getShare_info().getUrl());
            shareInfo.setText(roomDetail.getShare_info().getText());
            shareInfo.setTitle(roomDetail.getShare_info().getTitle());
            roomInfo.setShare_info(shareInfo);
            roomInfo.setMid(roomDetail.getMid());
            roomInfo.setIm_group_id(roomDetail.getIm_group_id());
            roomInfo.setAuctionGameStatuesInfos(statueInfos);
            roomInfo.setBid(bid);
            roomInfo.setPname(roomDetail.getPname());
            adapter.setRoomInfo(roomInfo);
            // The pages are fetched again after the adapter gets the new roomInfo, and the detail
            // and ranking bodies start hidden.
            gameFragment = adapter.getPlayerPage();
            gameFragment.setRoomDetail(roomDetail);
            gameFragment.setRoomInfo(roomInfo);
            goodDetails = adapter.getDetailPage();
            goodDetails.setDetailVisibility(View.GONE);
            ranking = adapter.getCaptureRecordPage();
            ranking.setBodyVisibility(View.GONE);
            topBar.setTitle(roomInfo.getPname());
            // During a running game no setData is posted, so sendUserIn, the status loop and the
            // ranking request are all skipped for this reply.
            if (!gameFragment.isGaming())
                handler.sendEmptyMessageDelayed(GameMessage.setData.ordinal(), 300L);
            // Catch records come back under getCatchRecord and fill the play page's review list.
            AmazingApi.loadCatchinRecords(ApiCode.getCatchRecord.ordinal(), (int) roomInfo.getMid(), getHttpHelper());
        } else if (rspCode == ApiCode.getCatchRecord.ordinal()) {
            List<ReviewInfo> data = (List<ReviewInfo>) r.getResults();
            gameFragment.showReviewList(data);
        }
    }

    @Override
    public void onEvent(int eventType, Object[] data) {
        super.onEvent(eventType, data);
        if (eventType == NotifyType.gameStart.ordinal()) {
            // data[0] must be a GameStartInfo. It is kept for scheduleTimeout, and the list jumps
            // to its first row.
            startInfo = (GameStartInfo) data[0];
            gameList.scrollToPosition(0);

        } else if (eventType == NotifyType.gameTimeOut.ordinal()) {
            startCountdown();
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int what, int rspCode, String rawResult, Object url, HttpResult<T> r) {
        super.onHttpErrorCallBack(what, rspCode, rawResult, url, r);
        if (rspCode == ApiCode.getGameRoomInfo.ordinal()) {
            // Retry the room request after 3 seconds
            Task.delay(3000L).continueWith(new Continuation<Void, Object>() {
                @Override
                public Object then(Task<Void> task) throws Exception {
                    // Each failed attempt schedules one more, so a request that keeps failing
                    // repeats every 3 seconds, using roomInfo as it stands at that moment.
                    AmazingApi.playWawa(ApiCode.getGameRoomInfo.ordinal(), roomInfo.getMid(), roomInfo.getBid(), getHttpHelper());
                    return null;
                }
            });
        } else if (rspCode == ApiCode.getInfoRoom.ordinal()) {
            // The pages exist only after a successful room response. When they do, the detail,
            // ranking and review parts are hidden.
            if (goodDetails != null && ranking != null && gameFragment != null) {
                goodDetails.setDetailVisibility(View.GONE);
                ranking.setBodyVisibility(View.GONE);
                gameFragment.setReviewVisible(false);
            }
        }
    }

    private void startCountdown() {
        // Shows the hint and restarts the 10-second window. Because cancel comes before start, a
        // second timeout arriving 4 s into the window keeps the hint until 10 s after the second
        // timeout, not the first.
        gameFragment.setBajiHintVisible(true);
        if (countdownTimer == null) {
            // The hint stays for 10 s, with 1 s ticks.
            countdownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    gameFragment.setBajiHintVisible(false);
                }
            };
        }

        countdownTimer.cancel();
        countdownTimer.start();
    }


    private void scheduleTimeout() {
        // Task.delay takes milliseconds, so game_timeout is used as milliseconds. The isActive
        // check stops onGameEnd from running after the activity has stopped.
        Task.delay(startInfo.getGame_timeout())
                .continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        if (isActive) {
                            onGameEnd();
                        }
                        return null;
                    }
                });
    }


    // Sends the room status every 30 seconds while this activity is the current one
    private void schedulePeriodicRefresh() {
        Task.delay(30000L)
                .continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        // The chain stops for good once mid is zero or less or another activity is
                        // current. For example, opening another screen at 45 s ends the chain at
                        // the 60 s check, and only a new setData starts it again.
                        if (roomInfo.getMid() > 0
                                && app.getCurActivity().activityTag.equals(activityTag)) {
                            ImMessageHandler.getInstance(context).sendRoomStatus(roomInfo);
                            schedulePeriodicRefresh();
                        }
                        return null;
                    }
                });
    }
}
