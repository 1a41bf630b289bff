/*
 * Runs the auction play screen, a FmReviewAdapter list that holds a player page, a goods-detail
 * page and a ranking page. initData asks for the room with playWawa under requestId. A successful
 * reply replaces roomInfo, takes the pages from the adapter and posts a setData message 200 ms
 * later. Handling that message shows the room thumbnails, announces the user to the IM room and
 * starts the status loop. IM messages reach the player page through dispatchEvent once it exists,
 * and app.isPlaying() blocks list scrolling and guards leaving.
 */
package com.gallania.zenbetia.page.act.game;

import bolts.Continuation;
import bolts.Task;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.bravozo.zenbetia.R;
import com.umeng.socialize.UMShareAPI;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.view.dialog.ExitDialog;
import com.gallania.amazing.view.widget.ParentList;
import com.gallania.zenbetia.adapter.FmReviewAdapter;
import com.gallania.zenbetia.constant.MsgType;
import com.gallania.zenbetia.page.fm.auction.FmAcutionRanking;
import com.gallania.zenbetia.page.fm.game.FmGoodDetails;
import com.gallania.zenbetia.page.fm.game.FmPlayerPage;
import com.gallania.zenbetia.pay.ImMessageHandler;
import com.gallania.zenbetia.pay.SoundManager;

import java.util.List;

import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

public class GameAuctionAct extends BaseActivity {

    enum GameAuctionMessage{
        setData
    }

    @BindView(id = R.id.a_game)
    private ParentList gameList;

    private List<ReviewInfo> reviews;
    private RoomInfo roomInfo;

    private FmPlayerPage auctionFragment;
    private FmGoodDetails goodDetails;
    private FmAcutionRanking ranking;
    private FmReviewAdapter adapter;
    /**
     * Request code for the room request. Because it is a compile-time constant, it can serve as a
     * case label in the switch statements below.
     */
    private final int requestId = 0x79;


    @Override
    protected void initLayout() {
        layoutId = R.layout.a_play_game;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new FmReviewAdapter(context);
        gameList.setAdapter(adapter);
    }

    @Override
    public void initParams(String ev, Object... objs) {
        super.initParams(ev, objs);
        // objs[0] must be the RoomInfo to enter. Its mid and bid build the room request.
        roomInfo = (RoomInfo) objs[0];
    }

    @Override
    protected void initData() {
        super.initData();
        AmazingApi.playWawa(requestId, roomInfo.getMid(), roomInfo.getBid(), getHttpHelper());
    }

    @Override
    protected void initListener() {
        super.initListener();
        gameList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Uses the app-wide playing flag rather than the player page, so scrolling is
                // blocked whenever the app reports a game in progress.
                return !app.isPlaying();
            }
        });
    }


    @Override
    protected void afterInit() {
        super.afterInit();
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
        // Confirming in ExitDialog stops the music and clears the current pay info before closing.
        // With no game in progress, the screen closes at once.
        if (app.isPlaying()) {
            new ExitDialog(context).setDialogListener((id, objs) -> {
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
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Music is also stopped here, so it ends whenever the screen is destroyed. sendUserOut
        // pairs with the sendUserIn sent when setData is handled.
        SoundManager.getInstance(context).stopBgm();
        ImMessageHandler.getInstance(context).sendUserOut(roomInfo);

    }

    @Override
    public void dispatchEvent(int eventType,Object[] data) {
        super.dispatchEvent(eventType, data);
        if(auctionFragment != null) {
            // Every message goes to the player page first. A game start then scrolls the list to
            // the top, and a game end calls onGameEnd.
            auctionFragment.onEvent(eventType, data);
            if (eventType == MsgType.gameStart.ordinal()) {
                scrollToTop();
            }else if(eventType == MsgType.gameEnd.ordinal()){
                onGameEnd();
            }
        }
    }

    public void scrollToTop(){
        gameList.scrollToPosition(0);
    }

    public void onGameEnd(){

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == GameAuctionMessage.setData.ordinal()) {
            // This message is only posted after a successful reply has assigned the pages, so
            // goodDetails and auctionFragment are set here.
            goodDetails.showRoomThumbs(roomInfo);
            auctionFragment.setRoomInfo(roomInfo);
            ImMessageHandler.getInstance(context).sendUserIn(roomInfo);
            schedulePeriodicRefresh();
        }
    }

    @Override
    public <T> void onHttpCallBack(int what, int rspCode, String rawResult, Object url, HttpResult<T> r) {
        super.onHttpCallBack(what, rspCode, rawResult, url, r);
        switch (rspCode) {
            case requestId:
                RichListInfo result = (RichListInfo) r.getResults();
                if(result != null) {
                    auctionFragment = adapter.getPlayerPage();
                    goodDetails = adapter.getDetailPage();
                    ranking = adapter.getReviewPage();
                    // The whole roomInfo is replaced by the server detail, and the review list is
                    // kept in reviews.
                    roomInfo = (RoomInfo) result.getDetail();
                    reviews = result.getList();
                    // Pushes the data into the pages 200 ms later through handleMessage.
                    handler.sendEmptyMessageDelayed(GameAuctionMessage.setData.ordinal(),200L);
                }
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int what, int rspCode, String rawResult, Object url, HttpResult<T> r) {
        super.onHttpErrorCallBack(what, rspCode, rawResult, url, r);
        switch (rspCode){
            case requestId:
                // Retry the room request after 3 seconds
                Task.delay(3000L).continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        // Each failure schedules one more attempt, so a failing request repeats
                        // every 3 seconds.
                        AmazingApi.playWawa(requestId,roomInfo.getMid(),roomInfo.getBid(),getHttpHelper());
                        return null;
                    }
                });
                break;
        }
    }

    // Sends the room status every 30 seconds while this activity is the current one
    private void schedulePeriodicRefresh() {
        Task.delay(30000L)
                .continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        // The chain ends only when mid is zero or less or the activity is
                        // destroyed. While another screen is in front, the loop keeps ticking but
                        // sends nothing. For example, if this screen comes back to the front at 70
                        // s, the next send is at 90 s.
                        if (roomInfo.getMid() > 0 && !isDestroyed()) {
                            if (app.getCurActivity().activityTag.equals(activityTag))
                                ImMessageHandler.getInstance(context).sendRoomStatus(roomInfo);
                            schedulePeriodicRefresh();
                        }
                        return null;
                    }
                });
    }
}
