/*
 * Shows a live game room with two live video streams (only one visible at a time), a scrolling
 * comment overlay, chat, and the controls for starting and playing a game. initData creates both
 * players and the comment view; setRoomInfo then starts both streams, joins the room's IM group
 * and sets up the header and controllers. App messages arrive through dispatchEvent. Room-scoped
 * messages are checked against the current room id and routed to handlers that swap controller0
 * and controller1, play sounds and open dialogs. A start request runs from tryStartGame to the
 * startGame HTTP call to onHttpCallBack, and payment notifications arrive through onEvent.
 */
package com.gallania.zenbetia.page.fm.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.libtx.live.view.widget.TCVideoView;
import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;
import com.bravozo.zenbetia.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.base.BaseFragment;
import com.gallania.amazing.bean.PayInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.view.dialog.FailDialog;
import com.gallania.amazing.view.dialog.NoGoldDialog;
import com.gallania.amazing.view.dialog.ShareSuccessDialog;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.constant.MsgType;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.pay.ImMessageHandler;
import com.gallania.zenbetia.pay.SoundManager;
import com.gallania.zenbetia.view.block.BlockGameController0;
import com.gallania.zenbetia.view.block.BlockGameController1;
import com.gallania.zenbetia.view.block.BlockGameHeader;
import com.gallania.zenbetia.view.dialog.RechargeDialog;
import com.zenbetia.bean.ResultInfo;
import com.zenbetia.manager.CurrentRoomManager;

import java.util.HashMap;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.util.TimeUtils;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 游戏直播页面：双路视频、弹幕及游戏状态
 */
public class FmPlayerPage extends BaseFragment {
    /**
     * Request code passed to startGame; onHttpCallBack matches it to pick out the start-game
     * response.
     */
    private static final int REQUEST_PAY = 1234;
    @BindView(id = R.id.fm_player)
    private RelativeLayout playerLayout;        // 直播页面
    @BindView(id = R.id.fm_player_header)
    private BlockGameHeader header;             // 头部直播标题栏

    @BindView(id = R.id.fm_player_player_0)
    private TCVideoView playerView0;             // tx播放view
    @BindView(id = R.id.fm_player_player_1)
    private TCVideoView playerView1;             // tx播放view

    @BindView(click = true, id = R.id.fm_player_switch_camera)
    private ImageView switchCameraButton;       // 切换游戏摄像头
    @BindView(id = R.id.fm_player_baji_hint)
    private ImageView bajiHint;                 // 霸机提示

    @BindView(id = R.id.fm_player_danmaku)
    private DanmakuView danmakuView;            // 弹幕视图

    @BindView(id = R.id.fm_player_controller_0)
    private BlockGameController0 controller0;   // 游戏开始前的控制栏
    @BindView(id = R.id.fm_player_controller_1)
    private BlockGameController1 controller1;   // 游戏中的操作栏

    private RoomInfo roomInfo;                  // 房间信息
    private ResultInfo resultInfo;              // 游戏结果

    private TXLivePlayer player0;               // tx播放器
    private TXLivePlayer player1;               // tx播放器

    private final int channelId = 987;
    /**
     * Which of the two video views is visible: true shows playerView0. toggleCamera flips it and
     * setRoomInfo reads it.
     */
    private boolean showPlayer0 = true;

    private DanmakuContext danmakuContext;

    private FailDialog resultDialog;
    private RechargeDialog tipDialog;

    /**
     * Set in setRoomInfo to true only when both mstatus and keeystatus of the room are 0.
     */
    private boolean gameEnabled = false;        // 是否可以开始游戏

    public FmPlayerPage() {
    }

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        layoutId = R.layout.fm_player;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both views get the full screen width and the screen height minus the controller block
        // height, so the video sits above the control bar. They share one size, so switching
        // cameras does not shift the layout.
        DisplayUtils.setViewSize(playerView0, DisplayUtils.screenWidth, DisplayUtils.screenHeight - context.getResources().getDimensionPixelSize(R.dimen.game_controller_block_height));
        DisplayUtils.setViewSize(playerView1, DisplayUtils.screenWidth, DisplayUtils.screenHeight - context.getResources().getDimensionPixelSize(R.dimen.game_controller_block_height));
    }

    @Override
    protected void initData() {
        super.initData();
        // setRoomInfo and initListeners use player0 and player1 without null checks, so they rely
        // on this having run first.
        createPlayers();

        // 初始化弹幕
        initDanmaku();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both players are paused together; if either has not been created, neither is touched.
        if (player0 != null && player1 != null) {
            player0.pause();
            player1.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only once a room has been set, because no stream is started before setRoomInfo.
        if (roomInfo != null && player0 != null && player1 != null) {
            player0.resume();
            player1.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player0 != null) {
            player0.stopPlay(true);
        }
        if (player1 != null) {
            player1.stopPlay(true);
        }
        // The comment view is released along with the players so its drawing stops with the page.
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        player0.setPlayListener(new ITXLivePlayListener() {

            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Events from player0 toggle AppGlobals.isAdShown, which tryStartGame requires
                // before it does anything: -2301 clears it, 2002 sets it, and every other event is
                // ignored.
                switch (event) {
                    case -2301:
                        AppGlobals.isAdShown = false;
                        break;
                    case 2002:
                        AppGlobals.isAdShown = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle param) {
            }
        });

        player1.setPlayListener(new ITXLivePlayListener() {

            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Events from player1 toggle AppGlobals.isLoggedIn in the same way on the same two
                // codes.
                switch (event) {
                    case -2301:
                        AppGlobals.isLoggedIn = false;
                        break;
                    case 2002:
                        AppGlobals.isLoggedIn = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle param) {
            }
        });
    }

    /**
     * Keeps the result so onEvent can credit its getAddGold() after a successful recharge; the
     * dialog is created once and reused.
     */
    private void showTipDialog(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        if (tipDialog == null) {
            tipDialog = new RechargeDialog(context);
        }
        tipDialog.show();
    }

    @Override
    public void dispatchEvent(int type, Object[] params) {
        super.dispatchEvent(type, params);

        // Types are compared by enum ordinal. passMsg, gameCoin, gameStart and gameChatSend are
        // handled without checking which room they belong to.
        if (type == MsgType.passMsg.ordinal()) {
            MsgInfo msgInfo = (MsgInfo) params[0];
            onPassMsg(msgInfo);
        } else if (type == MsgType.gameCoin.ordinal()) {
            tryStartGame();
        } else if (type == MsgType.gameStart.ordinal()) {
            onGameStart();
        } else if (type == MsgType.gameChatSend.ordinal()) {
            sendChatMessage((String) params[0]);
        } else if (type == MsgType.gameChatReceive.ordinal() || type == MsgType.gameEnd.ordinal() || type == MsgType.gamePlaying.ordinal() ||
                type == MsgType.gameSuccess.ordinal() || type == MsgType.gameFail.ordinal() || type == MsgType.gameUserIn.ordinal() ||
                type == MsgType.gameUserOut.ordinal() || type == MsgType.gameVisitorsUpdate.ordinal() || type == MsgType.gameBaji.ordinal() ||
                type == MsgType.gameBajiCancel.ordinal()) {
            // Room-scoped types carry a MsgInfo in params[0]. It is acted on only when its objName
            // equals the current room mid as a string (mid 42 matches "42"), so roomInfo must
            // already be set.
            MsgInfo msgInfo = (MsgInfo) params[0];
            if (msgInfo.getObjName().equals(roomInfo.getMid() + "")) {
                if (type == MsgType.gameChatReceive.ordinal()) {
                    onChatReceive(msgInfo);
                } else if (type == MsgType.gameEnd.ordinal()) {
                    onGameEnd();
                } else if (type == MsgType.gamePlaying.ordinal()) {
                    // gamePlaying, gameSuccess and gameFail also carry a ResultInfo in params[1].
                    onGamePlaying((ResultInfo) params[1]);
                } else if (type == MsgType.gameSuccess.ordinal()) {
                    onGameSuccess((ResultInfo) params[1]);
                } else if (type == MsgType.gameFail.ordinal()) {
                    onGameFail((ResultInfo) params[1]);
                } else if (type == MsgType.gameUserIn.ordinal() || type == MsgType.gameUserOut.ordinal() || type == MsgType.gameVisitorsUpdate.ordinal()) {
                    // Join, leave and visitor updates all refresh the header; only a join also
                    // produces a comment.
                    header.setMsgInfo(msgInfo);
                    // 弹幕
                    if (type == MsgType.gameUserIn.ordinal()) {
                        showDanmaku(msgInfo.getNickName() + "进入房间");
                    }
                } else if (type == MsgType.gameBaji.ordinal()) {
                    setBajiMode(true);
                } else if (type == MsgType.gameBajiCancel.ordinal()) {
                    setBajiMode(false);
                }
            }
        }
    }

    public void setBajiMode(boolean isBaji) {
        // true shows the hint and disables starting through controller0; false hides it and
        // re-enables starting.
        if (isBaji) {
            bajiHint.setVisibility(View.VISIBLE);
            controller0.setGameEnable(false);
        } else {
            bajiHint.setVisibility(View.GONE);
            controller0.setGameEnable(true);
        }
    }

    private void initDanmaku() {
        // Right-to-left scrolling comments are capped at 5 lines on screen.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(5, true);
        danmakuContext = DanmakuContext.create();
        // Duplicate merging is off, scroll speed and text scale are both 1.2, and the margin
        // between comments is 40.
        danmakuContext.setDanmakuStyle(2, new float[]{3.0F}).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);
        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    // Drawing begins only after the view reports it is prepared.
                    danmakuView.start();
                }
            });
            // The parser returns an empty set, so the view starts with no comments and all content
            // is added later by showDanmaku.
            danmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            }, danmakuContext);
            danmakuView.showFPS(false);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    private void tryStartGame() {
        // When isAdShown is false the method returns silently, with no dialog or toast.
        if (AppGlobals.isAdShown) {
            if (app.isLogin()) {
                // A nonzero discount replaces the price. For example, mprice 100 with mdiscount 80
                // costs 80, and with mdiscount 0 it costs 100, so a user with 90 gold gets
                // NoGoldDialog.
                long amount = roomInfo.getMdiscount() == 0 ? roomInfo.getMprice() : roomInfo.getMdiscount();
                if (app.getUserInfo().getGold() < amount) {
                    new NoGoldDialog(context).show();
                } else {
                    // mid is narrowed to int for the call. The response comes back to
                    // onHttpCallBack tagged with REQUEST_PAY.
                    AmazingApi.startGame(REQUEST_PAY, (int) roomInfo.getMid(), roomInfo.getBid(), getHttpHelper());
                }
            } else {
                openActivity(LoginActivity.class);
                showToast(R.string.a_game_login_tip);
            }
        }
    }

    public void sendChatMessage(String msg) {
        // The own message is echoed locally with flag 1, the same flag used for received chat,
        // before it is sent over IM and shown as a comment.
        controller0.addChatMsg(app.getUserInfo().getNickName(), msg, 1);
        ImMessageHandler.getInstance(context).sendChat(msg, roomInfo.getMid(), roomInfo.getIm_group_id());
        showDanmaku(app.getUserInfo().getNickName() + "：" + msg);
    }

    public void onGameFail(ResultInfo gameResult) {
        // 播放失败音效
        resultInfo = gameResult;
        // Only the player who failed hears the sound and sees a dialog. The retry dialog needs
        // gold strictly above mprice (the discount is ignored here); gold 100 against mprice 100
        // opens the recharge tip instead.
        if (gameResult.getUid() == app.getUserInfo().getUid()) {
            SoundManager.getInstance(context).playFail();
            if (app.getUserInfo().getGold() > roomInfo.getMprice()) {
                if (resultDialog == null) {
                    resultDialog = new FailDialog(context);
                }
                resultDialog.show();
                resultDialog.setEnable(true);
                resultDialog.updateResult(gameResult, roomInfo);
            } else {
                showTipDialog(gameResult);
            }
        } else {
            // When another player fails, starting is re-enabled only if that result carries no ban
            // time (ban_time 0 or less).
            if (gameResult.getBan_time() <= 0) {
                controller0.setGameEnable(true);
            }
        }
        // Clears the current player from the header and adds a system line with a null name and
        // flag 0.
        header.setResultInfo(null);
        controller0.addChatMsg(null, getString(R.string.a_game_msg_fail, gameResult.getNick_name()), 0);
    }

    public void onGameSuccess(ResultInfo gameResult) {
        resultInfo = gameResult;
        // 如果是本人，播放成功音效并弹出分享
        if (gameResult.getUid() == app.getUserInfo().getUid()) {
            SoundManager.getInstance(context).playSuccess();
            new ShareSuccessDialog(context).setRoomInfo(roomInfo).show();
        }
        header.setResultInfo(null);
        controller0.addChatMsg(null, getString(R.string.a_game_msg_suc, gameResult.getNick_name()), 0);
        controller0.setGameEnable(true);
    }

    public void onGamePlaying(ResultInfo resultInfo) {
        // Shows the active player in the header and blocks starting while that game runs.
        header.setResultInfo(resultInfo);
        controller0.setGameEnable(false);
    }

    public void onGameEnd() {
        // Swaps back to the pre-game controls and clears the stored pay info, so the payment from
        // the finished game is no longer current.
        controller0.setVisibility(View.VISIBLE);
        controller1.setVisibility(View.INVISIBLE);
        controller0.setGameEnable(true);
        app.setCurPayInfo(null);
    }

    public void onGameStart() {
        // Swaps the pre-game controls for the in-game controls.
        controller0.setVisibility(View.INVISIBLE);
        controller1.setVisibility(View.VISIBLE);
        SoundManager.getInstance(context).playStart();
    }

    private void onPassMsg(MsgInfo msgInfo) {
    }

    private void onChatReceive(MsgInfo msgInfo) {
        // The chat list takes the nickname from the user info that ImMessageHandler builds, while
        // the comment uses the MsgInfo nickname directly.
        controller0.addChatMsg(ImMessageHandler.getInstance(context).toUserInfo(msgInfo).getNickName(), msgInfo.getData(), 1);
        showDanmaku(msgInfo.getNickName() + "：" + msgInfo.getData());
    }

    private void showDanmaku(String str) {
        // The factory belongs to danmakuContext, so initDanmaku must have run first. If no comment
        // is created or the view is missing, nothing is shown.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null && danmakuView != null) {
            danmaku.text = str;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = true;
            // Scheduled 1200 ahead of the view's current time, so the comment enters shortly after
            // it is added.
            danmaku.setTime(danmakuView.getCurrentTime() + 1200);
            danmaku.textSize = getResources().getDimensionPixelSize(com.libtx.R.dimen.new_12px);
            danmaku.textColor = Color.WHITE;
            danmaku.textShadowColor = Color.BLACK;

            danmakuView.addDanmaku(danmaku);
        }
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // For example, mstatus 0 and keeystatus 0 allow starting; a nonzero value in either
        // disables it.
        gameEnabled = roomInfo.getMstatus() == 0 && roomInfo.getKeeystatus() == 0;
        // 加入im房间
        ImClient.getInstance(context).joinGroup(roomInfo.getIm_group_id());
        CurrentRoomManager.getInstance(context).setRoomId(roomInfo.getMid());
        // Both streams play even though only one is visible, so toggleCamera switches views
        // without reconnecting.
        player0.startPlay(roomInfo.getStreamTx0(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        player1.startPlay(roomInfo.getStreamTx1(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);

        playerView0.setVisibility(showPlayer0 ? View.VISIBLE : View.INVISIBLE);
        playerView1.setVisibility(!showPlayer0 ? View.VISIBLE : View.INVISIBLE);

        controller0.setRoomInfo(roomInfo);
        controller0.setGameEnable(gameEnabled);
        // The header shows the current player only when mstatus is nonzero; the hint is visible
        // whenever keeystatus is nonzero.
        header.setResultInfo(roomInfo.getMstatus() == 0 ? null : roomInfo.getCur_player());
        bajiHint.setVisibility(roomInfo.getKeeystatus() == 0 ? View.GONE : View.VISIBLE);
    }

    private void createPlayers() {
        // 流配置
        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        // Setting the minimum and maximum to the same value pins the adjusted cache time at 1.
        // Both players share this config object.
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setMinAutoAdjustCacheTime(1);
        playConfig.setMaxAutoAdjustCacheTime(1);
        player0 = new TXLivePlayer(context);
        player0.setConfig(playConfig);
        player0.setPlayerView(playerView0);
        player1 = new TXLivePlayer(context);
        player1.setConfig(playConfig);
        player1.setPlayerView(playerView1);
    }

    private void toggleCamera() {
        // Only visibility changes; both streams keep playing in the background.
        showPlayer0 = !showPlayer0;
        playerView0.setVisibility(showPlayer0 ? View.VISIBLE : View.INVISIBLE);
        playerView1.setVisibility(!showPlayer0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the camera switch is handled here; every other click goes no further than super.
        if (v == switchCameraButton) {
            toggleCamera();
        }
    }

    @Override
    public void onHttpCallBack(int requestType, int code, String json, Object obj, HttpResult resultInfo) {
        super.onHttpCallBack(requestType, code, json, obj, resultInfo);
        // The switch is on code, matched against REQUEST_PAY. The pay info is time-stamped, its
        // token is saved in CurrentRoomManager, it is stored as the app's current payment,
        // gameStart is raised, and controller1 receives it for the in-game controls.
        switch (code) {
            case REQUEST_PAY:
                PayInfo payInfo = (PayInfo) HttpResult.getResults(resultInfo);
                payInfo.setInitTime(TimeUtils.getCurrentTime());
                CurrentRoomManager.getInstance(context).setPayToken(payInfo.getToken());
                app.setCurPayInfo(payInfo);
                app.doAction(MsgType.gameStart.ordinal(), null);
                controller0.setRoomInfo(roomInfo);
                controller1.setPayInfo(payInfo);
                break;
        }
    }

    @Override
    public void onEvent(int type, Object[] params) {
        if (type == NotifyType.paySuccess.ordinal()) {
            // The gold stored in the result kept by showTipDialog, onGameFail or onGameSuccess is
            // added to the local balance. For example, 20 gold plus addGold 100 gives 120.
            // controller0 is then refreshed with the room.
            app.getUserInfo().setGold(app.getUserInfo().getGold() + resultInfo.getAddGold());
            controller0.setRoomInfo(roomInfo);
        } else if (type == NotifyType.payFail.ordinal() || type == NotifyType.gameBajiCancel.ordinal()) {
            // A failed payment or a cancelled hold both announce the stop over IM and ask the
            // server to clear the keep time, tagged with the bajiCancel code.
            ImMessageHandler.getInstance(context).sendBajiStop(roomInfo.getIm_group_id());
            AmazingApi.clearKeepTime(ApiCode.bajiCancel.ordinal(), roomInfo.getMid() + "", getHttpHelper());
        }
    }
}
