/*
 * Runs a live game room: it plays a camera stream, shows chat as a list and as scrolling danmaku,
 * and switches between an idle controller (controller0) and an in-round controller (controller1).
 * setRoomDetail must be called before setRoomInfo, because setRoomInfo reads roomDetail for the
 * loading image, the stream URL and the current player. Server and IM input arrives through
 * dispatchEvent (MsgType codes), onEvent (NotifyType codes) and onHttpCallBack (ApiCode request
 * ids), and each of these updates the shared roomInfo, gameStartInfo and currentAuctionStatue.
 * Rooms with bid > 0 are auction rooms that take turns from a status queue kept on roomInfo. In
 * those rooms refreshCurrentAuctionPlayer picks the current entry, and handler messages of type
 * auctionTimeCount count its timeout down once per second.
 */
package com.gallania.zenbetia.page.fm.game;

import bolts.Continuation;
import bolts.Task;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.gallania.amazing.bean.ChatInfo;
import com.gallania.amazing.bean.PayInfo;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.bean.RoomDetail;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.page.activity.game.ReviewActivity;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.view.dialog.FailDialog;
import com.gallania.amazing.view.dialog.NoGoldDialog;
import com.gallania.amazing.view.dialog.ShareSuccessDialog;
import com.gallania.zenbetia.adapter.RoomChatAdapter;
import com.gallania.zenbetia.bean.AuctionGameStatuesInfo;
import com.gallania.zenbetia.bean.BidddingRandInfo;
import com.gallania.zenbetia.bean.GameStartInfo;
import com.gallania.zenbetia.bean.MsgAuctionGameResultInfo;
import com.gallania.zenbetia.bean.MsgAuctionGameStatuestInfo;
import com.gallania.zenbetia.bean.MsgGameResult;
import com.gallania.zenbetia.bean.MsgResult;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.constant.MsgType;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.constant.TaskType;
import com.gallania.zenbetia.page.act.game.GameDetailAct;
import com.gallania.zenbetia.page.fm.auction.AuctionRankingView;
import com.gallania.zenbetia.pay.BiddingApi;
import com.gallania.zenbetia.pay.ImMessageHandler;
import com.gallania.zenbetia.pay.SoundManager;
import com.gallania.zenbetia.view.block.BlockGameController0;
import com.gallania.zenbetia.view.block.BlockGameController1;
import com.gallania.zenbetia.view.block.BlockGameHeader;
import com.gallania.zenbetia.view.dialog.GameResultDialog;
import com.gallania.zenbetia.view.dialog.RechargeDialog;
import com.zenbetia.bean.ResultInfo;
import com.zenbetia.manager.CurrentRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.frame.bean.EventBase;
import lib.frame.logic.JsonParser;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.util.TimeUtils;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.widget.WgImageViewTx;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;

/**
 * Most behaviour branches on roomInfo.getBid(). A value above 0 selects the auction-queue flow,
 * and 0 or below selects the free-play flow with the baji hint, review strip and re-enabled
 * controller.
 */
public class GamePlayFragment extends BaseFragment {
    /**
     * True selects play_url_stream0 and false selects play_url_stream1 in switchCamera. The play
     * listener raises player0View only while this is true.
     */
    private boolean frontCamera = true;
    /**
     * Set by setRoomInfo to true only when both mstatus and keeystatus of the room are 0.
     */
    private boolean canPlay = false;
    /**
     * Becomes true in onGameStart and false in resetGame. showReviewList reads it to keep the
     * review strip hidden during a round.
     */
    private boolean isGaming = false;
    /**
     * onGameResultSingle compares this with the result csid, and only when it is above 0.
     */
    private int lastCsid = 0;
    int count = 0;

    public boolean isGaming() {
        return isGaming;
    }

    public void setGaming(boolean game) {
        isGaming = game;
    }

    public void setPlayerVisibility(int visibility) {
        playerLayout.setVisibility(visibility);
    }

    /**
     * FailDialog created on first need in onGameFail and reused for later failures.
     */
    private FailDialog winDialog;
    private RechargeDialog rechargeDialog;
    /**
     * Shared by onAuctionResults and the getAuctionGameResult HTTP callback, so both show the same
     * dialog instance.
     */
    private GameResultDialog resultDialog;
    /**
     * Set once any auction result dialog has been shown. The timeout path in handleMessage checks
     * it so it does not request the result again.
     */
    private boolean hasShownAuctionResult;
    /**
     * Queue entry whose turn it is, as chosen by refreshCurrentAuctionPlayer. It is the same
     * object held in roomInfo's status list, so decrementing its client_timeout in handleMessage
     * changes the queue itself.
     */
    private AuctionGameStatuesInfo currentAuctionStatue;
    private RoomDetail roomDetail;
    /**
     * Comes either from the gameStart event or from startGame(null). onGameResultSingle ignores
     * results while it is null, and resetGame and onGameStart dereference it.
     */
    private GameStartInfo gameStartInfo;
    /**
     * Holds a timer object for the auction countdown.
     */
    private CountDownTimer countDownTimer;

    @BindView(id = R.id.play_bg_view)
    ImageView playBgView;
    @BindView(id = R.id.fm_play_bg)
    ImageView fmPlayBg;

    /**
     * Ranking child fragment, added into fl_auction_ranking by initView.
     */
    AuctionRankingView auctionFragment;
    @BindView(id = R.id.fl_auction_ranking)
    FrameLayout auctionRankingLayout;

    RoomChatAdapter chatAdapter;
    @BindView(id = R.id.fm_player)
    private RelativeLayout playerLayout;
    @BindView(id = R.id.fm_player_header)
    private BlockGameHeader headerBlock;
    @BindView(id = R.id.fl_player)
    private FrameLayout playerFrameLayout;
    @BindView(id = R.id.fm_player_player_0)
    private TCVideoView player0View;
    @BindView(id = R.id.fm_player_player_1)
    private TCVideoView player1View;
    @BindView(click = true, id = R.id.fm_player_switch_camera)
    private ImageView switchCameraView;
    @BindView(id = R.id.fm_player_baji_hint)
    private ImageView bajiHintView;
    @BindView(id = R.id.fm_player_danmaku)
    private DanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    @BindView(id = R.id.fm_player_controller_0)
    private BlockGameController0 controller0;
    @BindView(id = R.id.fm_player_controller_1)
    private BlockGameController1 controller1;
    @BindView(id = R.id.fm_player_auction_hint)
    private TextView auctionHintView;
    @BindView(id = R.id.rv_msg)
    private RecyclerView msgRecyclerView;

    @BindView(id = R.id.ll_content)
    private LinearLayout contentLayout;
    @BindView(id = R.id.hsv_review)
    private HorizontalScrollView reviewScrollView;
    @BindView(click = true, id = R.id.iv_arrow)
    private ImageView arrowView;
    /**
     * The adapter holds this same list, so addChatMessage appends here before it notifies the
     * adapter.
     */
    private List<ChatInfo> chatList;

    /**
     * Y position of the previous touch on the chat list. The move handler uses it to tell whether
     * the finger goes up or down.
     */
    private float lastTouchY;
    private TXLivePlayer livePlayer;
    private RoomInfo roomInfo;
    private ResultInfo resultInfo;
    /**
     * Flipped by each toggleChatList call. While it is false, the next toggle sets the list to
     * 30dp; while it is true, the next toggle sets it to 150dp.
     */
    private boolean chatExpanded = false;

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        // Assigned after super.setLayoutId so this fragment's layout replaces any value the base
        // class set.
        layoutId = R.layout.fm_player;
    }

    @Override
    protected void initView() {
        super.initView();
        // The root view takes the full screen width and the screen height minus 60dp.
        DisplayUtils.setViewSize(rootView, DisplayUtils.screenWidth, DisplayUtils
                .screenHeight - DisplayUtils.dp2px(context, 60));
        // Messages that controller0 produces go into this fragment's chat list.
        controller0.setOnMsgAddListener(new BlockGameController0.OnMsgAddListener() {
            @Override
            public void onMsgAdd(String name, String content, int type) {
                addChatMessage(name, content, type);
            }
        });
        reviewScrollView.setVisibility(View.GONE);

        // The child fragment manager ties the ranking fragment's lifecycle to this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        // A new ranking fragment is created only when none exists yet.
        if (auctionFragment == null) {
            auctionFragment = new AuctionRankingView();
        }
        fragmentManager.beginTransaction().add(R.id.fl_auction_ranking, auctionFragment,
                auctionFragment.getClass().getSimpleName()).commit();

        fragmentManager.beginTransaction().show(auctionFragment);


    }

    @Override
    protected void initData() {
        super.initData();
        // The player must exist before setRoomInfo and initListeners use livePlayer.
        initPlayer();
        initDanmaku();
        initChatList();
        addChatMessage(null, getString(R.string.a_game_welcome), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (livePlayer != null)
            livePlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (livePlayer != null)
            livePlayer.stopPlay(true);
        if (danmakuView != null)
            danmakuView.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (roomDetail != null) {
            if (livePlayer != null)
                livePlayer.resume();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                switch (i) {
                    case 2002:
                        // tryDoCoin returns early while this flag is false, so paying is only
                        // possible after this event has arrived.
                        AppGlobals.isAdShown = true;
                        if (frontCamera)
                            playerFrameLayout.bringChildToFront(player0View);
                        break;
                    case 2003:
                        // Removes the cover that switchCamera shows during a stream change.
                        fmPlayBg.setVisibility(View.GONE);
                        break;
                    case -2301:
                        AppGlobals.isAdShown = false;
                        // Puts the cover back and blocks tryDoCoin until event 2002 arrives again.
                        fmPlayBg.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    /**
     * The dialog is created once. It is rebound to the current roomDetail on every show, so later
     * calls reflect updated room data. onGameResultSingle uses it when the user cannot afford
     * another round.
     */
    private void showRoomDetailDialog() {
        if (rechargeDialog == null)
            rechargeDialog = new RechargeDialog(context);
        rechargeDialog.show();
        rechargeDialog.bindRoom(roomDetail);
    }

    /**
     * Appends to the shared list, notifies the adapter about the new last index, hands the list
     * back to the adapter, and scrolls toward the end.
     */
    public void addChatMessage(String name, String msg, int type) {
        chatList.add(new ChatInfo(name, msg, type));
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        chatAdapter.setChats(chatList);
        msgRecyclerView.smoothScrollToPosition(chatList.size());
    }

    @Override
    public void dispatchEvent(int eventType, Object[] objects) {
        super.dispatchEvent(eventType, objects);
        if (eventType == MsgType.passMsg.ordinal()) {
            MsgInfo packet = (MsgInfo) objects[0];
        } else if (eventType == MsgType.gameDoCoin.ordinal()) {
            // A coin payment hides the baji hint (setBajiHintVisible acts only in rooms with bid
            // 0). The header then shows the payer, built from the nickname and head image in the
            // packet JSON.
            setBajiHintVisible(false);
            MsgInfo packet = (MsgInfo) objects[0];
            MsgResult msgGameResult = JsonParser.getInstance().fromJson(packet.getData(), MsgResult.class);
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.setNick_name(msgGameResult.getNickname());
            resultInfo.setThumb(msgGameResult.getHeadimgurl());
            headerBlock.setResultInfo(resultInfo);
        } else if (eventType == MsgType.gameStart.ordinal()) {
        } else if (eventType == MsgType.gameChatSend.ordinal()) {
            // The chat text is sent to the room's IM group and echoed locally by sendChatMessage.
            sendChatMessage((String) objects[0]);
        } else if (eventType == MsgType.gameAgain.ordinal()) {
            // A replay request goes straight to controller0.
            controller0.startGame();
        } else if (eventType == MsgType.gameChatReceive.ordinal() || eventType == MsgType.gameIdle.ordinal() || eventType == MsgType.gameEnd.ordinal() ||
                eventType == MsgType.gamePlaying.ordinal() || eventType == MsgType.gameSuccess.ordinal() || eventType == MsgType.gameFail.ordinal() ||
                eventType == MsgType.gameUserIn.ordinal() || eventType == MsgType.gameUserOut.ordinal() || eventType == MsgType.gameVisitorsUpdate.ordinal()) {
            // Room-scoped IM messages are dropped when the packet is null or its objName differs
            // from the room mid as text. For example, mid 12 accepts objName "12" and ignores
            // "13".
            MsgInfo msgInfo = (MsgInfo) objects[0];
            if (msgInfo == null) {
                return;
            }
            String objName = msgInfo.getObjName();
            if (!objName.equals(String.valueOf(roomInfo.getMid()))) {
                return;
            }

            if (eventType == MsgType.gameChatReceive.ordinal()) {
                onChatReceived(msgInfo);
            } else if (eventType == MsgType.gameEnd.ordinal()) {
            } else if (eventType == MsgType.gamePlaying.ordinal()) {
                onGamePlaying((ResultInfo) objects[1]);
            } else if (eventType == MsgType.gameSuccess.ordinal()) {
            } else if (eventType == MsgType.gameFail.ordinal()) {
                onGameFail((ResultInfo) objects[1]);
            } else if (eventType == MsgType.gameUserIn.ordinal() || eventType == MsgType.gameUserOut.ordinal() || eventType == MsgType.gameVisitorsUpdate.ordinal()) {
                // Join, leave and visitor-count packets go to the header. Joins also float the
                // nickname with a fixed suffix across the danmaku layer.
                headerBlock.setMsgInfo(msgInfo);
                if (eventType == MsgType.gameUserIn.ordinal()) {
                    showDanmaku(msgInfo.getNickName() + "进入房间");
                }
            }
        }
    }

    /**
     * Acts only in rooms whose bid is 0. Auction rooms never change the hint through this method.
     */
    public void setBajiHintVisible(boolean isBaji) {
        if (roomInfo.getBid() == 0) {
            if (isBaji)
                bajiHintView.setVisibility(View.VISIBLE);
            else
                bajiHintView.setVisibility(View.GONE);
        }
    }

    public void setReviewVisible(boolean visibility) {
        if (visibility)
            reviewScrollView.setVisibility(View.VISIBLE);
        else
            reviewScrollView.setVisibility(View.GONE);
    }

    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(5, true);
        // The context must exist before showDanmaku, which takes its danmaku factory from
        // danmakuContext. initData runs this before any chat message is added.
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, new float[]{3.0f}).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);

        // The view starts drawing only after its prepared callback fires. The other three
        // callbacks do nothing.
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
                    danmakuView.start();
                }
            });
            // The parser returns an empty collection, so nothing is preloaded and only danmaku
            // added later by showDanmaku appear.
            danmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            }, danmakuContext);

            danmakuView.showFPS(false);
            // Drawing cache is enabled and the FPS overlay is turned off.
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }


    /**
     * Paying for a round requires three things in order: the stream flag set by event 2002, a
     * login (otherwise the login screen opens), and enough gold. The price is mdiscount when it is
     * non-zero and mprice otherwise. For example, with mprice 20 and mdiscount 15 the user needs
     * 15, so gold 14 shows NoGoldDialog and gold 15 sends the request. The doCoin reply is handled
     * in onHttpCallBack.
     */
    private void tryDoCoin() {
        if (!AppGlobals.isAdShown) {
            return;
        }

        if (app.isLogin()) {
            if (app.getUserInfo().getGold() < (roomInfo.getMdiscount() == 0 ? roomInfo.getMprice() : roomInfo.getMdiscount())) {
                new NoGoldDialog(context).show();
            } else
                AmazingApi.payCoinOperated(ApiCode.doCoin.ordinal(), roomInfo.getMid(), roomInfo.getBid(), getHttpHelper());
        } else {
            openActivity(LoginActivity.class);
            showToast(R.string.a_game_login_tip);
        }
    }

    /**
     * The sender's message goes to controller0's chat as type 1 and to the room's IM group through
     * ImMessageHandler. It is also shown locally as danmaku in the form nickname, full-width
     * colon, text.
     */
    public void sendChatMessage(String text) {
        controller0.addChatMsg(app.getUserInfo().getNickName(), text, 1);
        ImMessageHandler.getInstance(context).sendChat(text, roomInfo.getMid(), roomInfo.getIm_group_id());
        Log.d(TAG, "onGameChatSend: " + roomInfo.getIm_group_id());
        showDanmaku(app.getUserInfo().getNickName() + "：" + text);
    }

    /**
     * Stores the result so a later paySuccess event can add its addGold, clears the header, and
     * logs and sounds the failure. Auction rooms stop the countdown when the failing user is the
     * current entry, and offer the fail dialog only when the local user failed and is not last in
     * the queue. Free rooms re-enable controller0 and offer the dialog to the local user on this
     * machine only while gold is strictly above mprice. For example, gold 20 with mprice 20 shows
     * no dialog.
     */
    public void onGameFail(ResultInfo gameResult) {
        this.resultInfo = gameResult;
        headerBlock.setResultInfo(null);
        controller0.addChatMsg(null, getString(R.string.a_game_msg_fail, gameResult.getNick_name()), 0);
        SoundManager.getInstance(context).playFail();
        if (roomInfo.getBid() > 0) {
            // The queue is re-read first so the comparison below uses the current entry, including
            // any isLastPlay flag.
            refreshCurrentAuctionPlayer();
            if (currentAuctionStatue != null && gameResult.getUid() == currentAuctionStatue.getUser_id()) {
                currentAuctionStatue.setClient_timeout(0);
                auctionHintView.setText("");
                // Drops pending countdown ticks so the preparing hint does not come back for a
                // player who has already finished.
                handler.removeMessages(TaskType.auctionTimeCount.ordinal());

                if (gameResult.getUid() == app.getUserInfo().getUid() && !isLastAuctionPlayerCurrent()) {
                    if (winDialog == null) {
                        winDialog = new FailDialog(context);
                    }
                    winDialog.show();
                    winDialog.updateResult(gameResult, roomInfo);

                }
            }
        } else {
            controller0.setGameEnable(true);
            if (gameResult.getmId() == roomInfo.getMid() && gameResult.getUid() == app.getUserInfo().getUid()) {
                if (app.getUserInfo().getGold() > roomInfo.getMprice()) {
                    if (winDialog == null) {
                        winDialog = new FailDialog(context);
                    }
                    winDialog.show();
                    winDialog.setEnable(true);
                    winDialog.updateResult(gameResult, roomInfo);
                }
            } else {
                if (gameResult.getBan_time() > 0) {

                } else
                    controller0.setGameEnable(true);
            }
        }
    }

    /**
     * The success sound and share dialog appear only for the local user in a rooms whose bid is 0
     * or below. Auction rooms keep controller0 disabled, because the queue decides the next turn.
     */
    public void onGameSuccess(ResultInfo gameResult) {
        this.resultInfo = gameResult;
        if (roomInfo.getBid() <=0 && gameResult.getUid() == app.getUserInfo().getUid()) {
            SoundManager.getInstance(context).playSuccess();
            new ShareSuccessDialog(context).setRoomInfo(roomInfo).show();
        }
        headerBlock.setResultInfo(null);

        controller0.addChatMsg(null, getString(R.string.a_game_msg_suc, gameResult.getNick_name()), 0);
        if (roomInfo.getBid() > 0) {
            controller0.setGameEnable(false);
        } else
            controller0.setGameEnable(true);
        auctionHintView.setVisibility(View.GONE);
    }

    /**
     * In auction rooms the playing user is stored on roomInfo as cur_player and the header renders
     * it from the room. In free rooms the header takes the result directly.
     */
    public void onGamePlaying(ResultInfo resultInfo) {
        if (roomInfo.getBid() > 0) {
            roomInfo.setCur_player(resultInfo);
            headerBlock.setRoomInfo(roomInfo);
            auctionHintView.setVisibility(View.GONE);
        } else {
            headerBlock.setResultInfo(resultInfo);
        }
    }

    /**
     * Returns the UI to idle: controller1 is hidden, controller0 is shown and the app's current
     * pay info is cleared. gameStartInfo must be set before this is called. Auction rooms clear
     * cur_player, show the ranking body and return before the review strip is shown. Free rooms
     * re-enable controller0 and show the strip, which also happens when roomInfo is null.
     */
    public void resetGame() {
        isGaming = false;
        gameStartInfo.setReGame(false);
        controller1.setCatching(true);
        controller0.setVisibility(View.VISIBLE);
        controller1.setVisibility(View.GONE);
        bajiHintView.setVisibility(View.INVISIBLE);
        app.setCurPayInfo(null);
        if (roomInfo != null)
            if (roomInfo.getBid() > 0) {
                roomInfo.setCur_player(null);
                reviewScrollView.setVisibility(View.GONE);
                auctionFragment.setBodyVisibility(View.VISIBLE);
                if (roomInfo != null) {
                    headerBlock.setRoomInfo(roomInfo);
                }
                return;
            } else {
                controller0.setGameEnable(true);
            }
        reviewScrollView.setVisibility(View.VISIBLE);

    }

    /**
     * Switches to in-round mode and cancels pending countdown ticks so the auction preparing hint
     * stays hidden during play. The start sound is skipped for a resumed round, marked by reGame.
     */
    public void onGameStart() {
        isGaming = true;
        reviewScrollView.setVisibility(View.GONE);
        auctionHintView.setVisibility(View.GONE);
        auctionRankingLayout.setVisibility(View.GONE);
        handler.removeMessages(TaskType.auctionTimeCount.ordinal());
        controller0.setVisibility(View.GONE);
        controller1.setVisibility(View.VISIBLE);
        if (!gameStartInfo.isReGame())
            SoundManager.getInstance(context).playStart();
    }

    /**
     * The chat line takes the nickname from toUserInfo, while the danmaku uses msgInfo's own
     * nickname.
     */
    private void onChatReceived(MsgInfo msgInfo) {
        controller0.addChatMsg(ImMessageHandler.getInstance(context).toUserInfo(msgInfo).getNickName(), msgInfo.getData(), 1);
        showDanmaku(msgInfo.getNickName() + "：" + msgInfo.getData());
    }

    /**
     * Nothing is shown when the factory returns no danmaku or the view is absent.
     */
    private void showDanmaku(String msg) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null && danmakuView != null) {
            danmaku.text = msg;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = true;
            // Scheduled 1200 ms after the view's current time, so the item enters shortly after it
            // is added.
            danmaku.setTime(danmakuView.getCurrentTime() + 1200);
            danmaku.textSize = getResources().getDimensionPixelSize(com.libtx.R.dimen.new_12px);
            danmaku.textColor = 0xFFFFFFFF;
            danmaku.textShadowColor = 0xFF000000;
            danmakuView.addDanmaku(danmaku);
        }
    }


    /**
     * One tick of the auction countdown. While the current entry's timeout is 0 or more, the tick
     * shows nickname and seconds, decrements the timeout and schedules the next tick in 1000 ms.
     * For example, timeout 3 shows 3, 2, 1 and 0 over four ticks, and the fifth tick sees -1 and
     * goes to the else branch.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == TaskType.auctionTimeCount.ordinal()) {
            if (roomInfo.getBid() > 0) {
                Log.d(TAG, "then " + currentAuctionStatue + " " + (currentAuctionStatue == null ? "null" : currentAuctionStatue.getClient_timeout()));

                if (currentAuctionStatue != null) {
                    if (currentAuctionStatue.getClient_timeout() >= 0) {
                        Log.d(TAG, "then 999");
                        auctionHintView.setVisibility(View.VISIBLE);
                        auctionHintView.setText(currentAuctionStatue.getNickname() + " 准备中 (" + currentAuctionStatue.getClient_timeout() + ")");
                        currentAuctionStatue.setClient_timeout(currentAuctionStatue.getClient_timeout() - 1);
                        handler.sendEmptyMessageDelayed(TaskType.auctionTimeCount.ordinal(), 1000);
                    } else {
                        Log.d(TAG, "then 888");
                        // On expiry the hint is hidden and the timeout is reset to 0. The reset to
                        // 0 is what lets refreshCurrentAuctionPlayer flag the last queue entry as
                        // isLastPlay.
                        auctionHintView.setVisibility(View.GONE);
                        currentAuctionStatue.setClient_timeout(0);
                        auctionHintView.setText("");
                        // After 5000 ms the queue is read again. If the current entry is now the
                        // flagged last player and no result has been shown, the result is
                        // requested by bid; onHttpCallBack answers it under getAuctionGameResult.
                        Task.delay(5000L).continueWith(new Continuation<Void, Object>() {
                            @Override
                            public Object then(Task<Void> task) throws Exception {
                                refreshCurrentAuctionPlayer();
                                if (currentAuctionStatue != null && currentAuctionStatue.isLastPlay) {
                                    Log.d(TAG, "then: 最后一名玩家超时，app主动去请求游戏结果");
                                    if (!hasShownAuctionResult) {
                                        BiddingApi.getGameResult(ApiCode.getAuctionGameResult.ordinal(), roomInfo.getBid() +
                                                "", getHttpHelper());
                                        Log.d(TAG, "then: 222");
                                    }
                                }

                                return null;
                            }
                        });
                    }

                }
            }

        }
    }

    /**
     * The adapter and this fragment share one list instance.
     */
    private void initChatList() {
        chatAdapter = new RoomChatAdapter(context);
        msgRecyclerView.setAdapter(chatAdapter);
        chatList = new ArrayList<>();
        chatAdapter.setChats(chatList);
        // Lets the parent take over vertical drags at the list's ends and keeps them inside the
        // list otherwise. For example, at the top a move from y 100 to 120 gives +20 with no
        // upward scroll possible, so the parent may intercept. The listener returns false, so the
        // list still handles the touch.
        msgRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewParent parent = v.getParent();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.performClick();
                        lastTouchY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:

                        v.performClick();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentY = event.getY();
                        if (currentY - lastTouchY > 0
                                && !msgRecyclerView.canScrollVertically(-1)) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        } else if (currentY - lastTouchY < 0
                                && !msgRecyclerView.canScrollVertically(1)) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        lastTouchY = currentY;
                        break;
                }
                return false;
            }
        });
    }

    public void onAuctionChanged(Boolean isGame) {

    }

    /**
     * Posts a tick only when none is pending, so ticks do not stack and run the countdown faster
     * than once per second.
     */
    private void scheduleAuctionTimer() {
        if (!handler.hasMessages(TaskType.auctionTimeCount.ordinal()))
            handler.sendEmptyMessageDelayed(TaskType.auctionTimeCount.ordinal(), 1000);
    }

    /**
     * Binds the fragment to a room. roomDetail must already be set. When the loading image is
     * ready, a gamePlayInAnim event is posted, and onEvent maps that type to playGameInAnim.
     */
    public void setRoomInfo(final RoomInfo info) {
        roomInfo = info;
        Glide.with(this).load(roomDetail.getLoading_thumb()).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                EventBus.getDefault().post(new EventBase(NotifyType.gamePlayInAnim.ordinal()));
                return false;
            }
        }).into(playBgView);
        setPlayerVisibility(View.VISIBLE);
        // Play is allowed only when both room status fields are 0.
        canPlay = info.getMstatus() == 0 && info.getKeeystatus() == 0;
        // Joining the IM group lets room messages reach dispatchEvent. The room id is recorded and
        // stream0 starts with player0View on top.
        ImClient.getInstance(context).joinGroup(info.getIm_group_id());
        CurrentRoomManager.getInstance(context).setRoomId(info.getMid());
        livePlayer.startPlay(roomDetail.getPlay_url_stream0(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        playerFrameLayout.bringChildToFront(player0View);
        controller0.setRoomInfo(info);
        // Auction rooms start with controller0 disabled. refreshAuctionUI enables it only when the
        // queue's current entry is the local user. The header is set here only when the room
        // already names a current player.
        if (info.getBid() > 0) {
            controller0.setGameEnable(false);
            if (info.getCur_player() != null && !TextUtils.isEmpty(info.getCur_player().getNick_name())) {
                auctionHintView.setText("");
                headerBlock.setRoomInfo(info);
            }
            refreshAuctionUI();
        } else {
            // Free rooms show the current player in the header only when mstatus is non-zero, and
            // show the baji hint only when keeystatus is non-zero.
            headerBlock.setResultInfo(info.getMstatus() == 0 ? null : info.getCur_player());
            bajiHintView.setVisibility(info.getKeeystatus() == 0 ? View.GONE : View.VISIBLE);
            // When roomDetail says the local user still holds a running round, startGame(null)
            // rebuilds that round from roomDetail.
            if (roomDetail.getCur_player() != null && roomDetail.getCur_player().user_id == app.getUserInfo().getUid() && roomDetail.getCur_game_timeout() > 0)
                startGame((GameStartInfo) null);
        }
    }

    /**
     * The player adjusts its cache automatically between 1 and 3 seconds and renders into
     * player0View. It is created before initListeners attaches the play listener.
     */
    private void initPlayer() {
        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setMinAutoAdjustCacheTime(1);
        playConfig.setMaxAutoAdjustCacheTime(3);
        livePlayer = new TXLivePlayer(context);

        livePlayer.setConfig(playConfig);
        livePlayer.setPlayerView(player0View);
    }

    /**
     * Flips the camera flag and shows the cover, which event 2003 hides again. The stream restarts
     * on the other URL only when roomDetail exists; otherwise only the flag and the cover change.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;

        fmPlayBg.setVisibility(View.VISIBLE);
        if (roomDetail != null) {
            livePlayer.startPlay(frontCamera ? roomDetail.getPlay_url_stream0() : roomDetail.getPlay_url_stream1(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
            controller1.setForntCamera(frontCamera);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == switchCameraView)
            switchCamera();
        else if (v == arrowView)
            toggleChatList();
    }

    /**
     * Alternates the chat list height and the arrow rotation. With the flag false the list goes to
     * 30dp at -90 degrees; with the flag true it goes to 150dp at 90 degrees.
     */
    private void toggleChatList() {
        if (chatExpanded) {
            ViewGroup.LayoutParams lp = msgRecyclerView.getLayoutParams();
            lp.height = DisplayUtils.dp2px(context, 150);
            msgRecyclerView.setLayoutParams(lp);
            arrowView.setRotation(90);
        } else {
            ViewGroup.LayoutParams lp = msgRecyclerView.getLayoutParams();
            lp.height = DisplayUtils.dp2px(context, 30);
            msgRecyclerView.setLayoutParams(lp);
            arrowView.setRotation(-90);
        }
        // After the resize, the list jumps to its last visible position so the newest visible line
        // stays in view.
        msgRecyclerView.scrollToPosition(msgRecyclerView.getLastVisiblaPosition());

        chatExpanded = !chatExpanded;
    }

    @Override
    public void onHttpCallBack(int type, int reqId, String json, Object reqObject, HttpResult
            results) {
        super.onHttpCallBack(type, reqId, json, reqObject, results);

        if (reqId == ApiCode.doCoin.ordinal()) {
            PayInfo info = ((PayInfo) HttpResult.getResults(results));
            // The pay info is stamped with the current time, and its token is stored both in
            // CurrentRoomManager and as the app's current pay info before gameStart is handed to
            // app.doAction.
            info.setInitTime(TimeUtils.getCurrentTime());
            CurrentRoomManager.getInstance(context).setPayToken(info.getToken());
            app.setCurPayInfo(info);
            app.doAction(MsgType.gameStart.ordinal(), null);
            controller0.setRoomInfo(roomInfo);
            controller1.setPayInfo(info);
        } else if (reqId == ApiCode.getAuctionGameResult.ordinal()) {
            // The auction result request reuses the shared dialog. Setting the flag stops the
            // timeout path in handleMessage from asking again.
            if (resultDialog == null) {
                resultDialog = new GameResultDialog(context);
            }
            resultDialog.show();
            resultDialog.showBiddingRecords((List) results.getResults());
            hasShownAuctionResult = true;
        }
    }


    /**
     * Packets for another bid are ignored. Any record with is_catchin == 1 makes every client in
     * this room show the result dialog. The current player being the last queue entry does the
     * same; the queue is read as it stands now, status updates included.
     */
    private void onAuctionResults(MsgInfo packet) {
        if (packet.getT2() == roomInfo.getBid()) {
            MsgAuctionGameResultInfo msgAuctionGameResultInfo = JsonParser.getInstance().fromJson(packet
                    .getData(), MsgAuctionGameResultInfo.class);
            // A packet whose data parses to null, or has no text, shows nothing.
            boolean isWinner = false;
            if (msgAuctionGameResultInfo != null && msgAuctionGameResultInfo.getText() != null) {
                for (int i = 0; i < msgAuctionGameResultInfo.getText().getData().size(); i++) {
                    if (msgAuctionGameResultInfo.getText().getData().get(i).getIs_catchin() == 1) {
                        isWinner = true;
                        break;
                    }
                }
                //赢家, 最后一名玩家, 所有被淘汰的玩家都显示结果dialog
                if (isLastAuctionPlayerCurrent()) {
                    isWinner = true;
                }
                if (isWinner) {
                    if (resultDialog == null) {
                        resultDialog = new GameResultDialog(context);
                    }
                    resultDialog.show();
                    resultDialog.showGameResult(msgAuctionGameResultInfo.getText());

                    hasShownAuctionResult = true;
                }
                return;
            }
        }
    }

    /**
     * Packets for other bids are ignored. A matching packet replaces the room's queue and the
     * current entry is recomputed. When there is a current entry, controller0 is enabled only for
     * its user and refreshAuctionUI starts the countdown. With no current entry the controller
     * state stays as it was.
     */
    private void onAuctionStatuesUpdate(MsgInfo packet) {
        if (packet.getT2() == roomInfo.getBid()) {
            MsgAuctionGameStatuestInfo msgAuctionGameStatuestInfo = JsonParser.getInstance
                    ().fromJson(packet.getData(), MsgAuctionGameStatuestInfo.class);
            if (msgAuctionGameStatuestInfo != null) {
                roomInfo.setAuctionGameStatuesInfos(msgAuctionGameStatuestInfo.getText());
                refreshCurrentAuctionPlayer();
                if (currentAuctionStatue != null) {
                    Log.d(TAG, "then: handleAuctionGameStatues");

                    controller0.setGameEnable(currentAuctionStatue.getUser_id() == app.getUserInfo().getUid());
                    refreshAuctionUI();
                }


            }
        }
    }


    /**
     * Finds whose turn it is in an auction room: the first queue entry with client_timeout > 0.
     * For timeouts [0, 0, 5] the third entry becomes current. If no entry qualifies, index ends on
     * the last entry. A last timeout of exactly 0 flags that entry isLastPlay and keeps the
     * previous currentAuctionStatue. Any other last value, such as [0, 0, -1], or an empty queue,
     * clears it to null.
     */
    public AuctionGameStatuesInfo refreshCurrentAuctionPlayer() {
        // Outside auction rooms, or without a queue, the previous value is returned unchanged.
        if (roomInfo.getBid() > 0 && roomInfo.getAuctionGameStatuesInfos() != null) {
            int index = 0;
            for (int i = 0; i < roomInfo.getAuctionGameStatuesInfos().size(); i++) {
                Log.d(TAG, "then   111");
                index = i;
                if (roomInfo.getAuctionGameStatuesInfos().get(i).getClient_timeout() > 0) {
                    currentAuctionStatue = roomInfo.getAuctionGameStatuesInfos().get(i);
                    Log.d(TAG, "then 333");
                    return currentAuctionStatue;
                }
            }
            // The empty check keeps an empty queue from reaching get(0). With no entry, the size
            // test below fails and the current entry is cleared.
            AuctionGameStatuesInfo auctionGameStatuesInfo = roomInfo.getAuctionGameStatuesInfos().isEmpty() ? null
                    : roomInfo.getAuctionGameStatuesInfos().get(index);
            if (roomInfo.getAuctionGameStatuesInfos().size() == (index + 1) && auctionGameStatuesInfo
                    .getClient_timeout() == 0) {
                //最后一位玩家超时了
                auctionGameStatuesInfo.isLastPlay = true;
            } else {
                currentAuctionStatue = null;
            }
        }
        return currentAuctionStatue;
    }

    /**
     * Compares user ids of the current entry and the final queue entry. For example, a queue of
     * users 7, 9 and 4 with current user 4 returns true. A null current entry returns false.
     */
    public boolean isLastAuctionPlayerCurrent() {
        if (currentAuctionStatue != null) {
            AuctionGameStatuesInfo lastPlayer = roomInfo.getAuctionGameStatuesInfos()
                    .get(roomInfo.getAuctionGameStatuesInfos().size() - 1);
            if (currentAuctionStatue.getUser_id() == lastPlayer.getUser_id()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onEvent(int eventType, Object[] objects) {
        // A pay success adds the stored result's addGold to the local balance, and only once a
        // result has been stored by onGameFail or onGameSuccess. The updated room is then passed
        // to controller0.
        if (eventType == NotifyType.paySuccess.ordinal() && resultInfo != null) {
            app.getUserInfo().setGold(app.getUserInfo().getGold() + resultInfo.getAddGold());
            controller0.setRoomInfo(roomInfo);
        } else if (eventType == NotifyType.payFail.ordinal() || eventType == NotifyType
                .gameBajiCancel.ordinal()) {
            // Cancelling baji, or a failed payment, tells the IM group to stop and asks the server
            // to clear the keep time by room mid.
            if (roomInfo != null) {
                ImMessageHandler.getInstance(context).sendBajiStop(roomInfo.getIm_group_id());
                AmazingApi.clearKeepTime(ApiCode.bajiCancel.ordinal(), roomInfo.getMid() +
                        "", getHttpHelper());
            }
        } else if (eventType == NotifyType.auctionGameResults.ordinal()) {
            onAuctionResults((MsgInfo) objects[0]);
        } else if (eventType == NotifyType.auctionGameStatuesUpdate.ordinal()) {
            onAuctionStatuesUpdate((MsgInfo) objects[0]);
        } else if (eventType == NotifyType.gameStart.ordinal()) {
            // gameStartInfo is stored before startGame, because a non-null start keeps this object
            // and onGameResultSingle filters results by its machine id.
            gameStartInfo = (GameStartInfo) objects[0];
            startGame((GameStartInfo) objects[0]);


        } else if (eventType == NotifyType.gameResultSingle.ordinal()) {
            onGameResultSingle((MsgInfo) objects[0]);

        } else if (eventType == NotifyType.gameResultGroup.ordinal()) {
            onGameResultGroup((MsgInfo) objects[0]);

        } else if (eventType == NotifyType.gamePlayInAnim.ordinal()) {
            playGameInAnim();
        }
    }

    /**
     * Over 3000 ms the loading image moves 323dp down and 92dp left while its scale shrinks to
     * zero.
     */
    private void playGameInAnim() {
        playBgView.animate().translationY(DisplayUtils.dp2px(context, 323))
                .translationX(-DisplayUtils.dp2px(context, 92))
                .scaleY(0)
                .scaleX(0)
                .setDuration(3000).start();
    }

    /**
     * Clears the header and writes another user's win or loss to chat. Results for the local user
     * are skipped here, and is_catchin counts as a win only when it is the string "1".
     */
    private void onGameResultGroup(MsgInfo object) {
        headerBlock.setResultInfo(null);
        MsgInfo msg = object;
        String cmdData = msg.getData();

        MsgGameResult msgGameResult = JsonParser.getInstance().fromJson(cmdData, MsgGameResult.class);
        int userId = msgGameResult.getUser_id();
        if (userId != app.getUserInfo().getUid()) {
            if (msgGameResult.getIs_catchin().equals("1")) {
                //抓中了
                controller0.addChatMsg(null, getString(R.string.a_game_msg_suc, msgGameResult.getNickname()), 0);
            } else {
                controller0.addChatMsg(null, getString(R.string.a_game_msg_fail, msgGameResult.getNickname()), 0);
            }
        }
    }

    /**
     * Handles the local round's result. Nothing happens until gameStartInfo exists, and results
     * for other machine ids are dropped. resetGame runs before the csid check, so a result
     * filtered there still returns the UI to idle.
     */
    private void onGameResultSingle(MsgInfo object) {
        if (gameStartInfo != null) {
            MsgInfo msg = object;
            String cmdData = msg.getData();
            MsgGameResult msgGameResult = JsonParser.getInstance().fromJson(cmdData, MsgGameResult.class);
            int machineId = msgGameResult.getMachine_id();
            if (machineId != gameStartInfo.getMachine_id()) {
                return;
            }
            String isCatchIn = msgGameResult.getIs_catchin();
            resetGame();
            headerBlock.setResultInfo(null);
            controller0.refreshGold();
            if (lastCsid > 0 && gameStartInfo != null && msgGameResult.getCsid() != lastCsid) {
                return;
            }
            // On a win in an auction room, the result goes to chat and the ranking layout is
            // shown. Every win opens the share dialog, with the machine id passed as its csid.
            if (isCatchIn.equals("1")) {
                //抓中了
                SoundManager.getInstance(context).playSuccess();
                if (roomInfo.getBid() > 0) {
                    controller0.addChatMsg(null, getString(R.string.a_game_msg_suc, msgGameResult.getNickname
                            ()
                    ), 0);
                    auctionRankingLayout.setVisibility(View.VISIBLE);
                }
                ShareSuccessDialog dlgSuccess = new ShareSuccessDialog(context);
                dlgSuccess.setRoomInfo(roomInfo);
                dlgSuccess.setCsid(gameStartInfo.getMachine_id());
                dlgSuccess.show();
            } else {
                SoundManager.getInstance(context).playFail();
                // Auction losses also send a server request for this machine and stop the
                // countdown when the loser is the current queue entry.
                if (roomInfo.getBid() > 0) {
                    AmazingApi.deleteGameResultCountdown(31425, gameStartInfo.getMachine_id(),
                            isCatchIn, getHttpHelper());

                    controller0.addChatMsg(null, getString(R.string.a_game_msg_fail, msgGameResult.getNickname
                            ()
                    ), 0);
                    auctionRankingLayout.setVisibility(View.VISIBLE);
                    refreshCurrentAuctionPlayer();
                    if (currentAuctionStatue != null) {
                        if (msgGameResult.getUser_id() == currentAuctionStatue.getUser_id()) {
                            currentAuctionStatue.setClient_timeout(0);
                            auctionHintView.setText("");
                            handler.removeMessages(TaskType.auctionTimeCount.ordinal());
                        }
                    }
                }
                // The fail dialog appears when user_gold is 0 or still covers another round after
                // paying for one. For example, with a need of 20: user_gold 50 leaves 30, which is
                // at least 20, so the dialog shows. user_gold 30 leaves 10, so the recharge dialog
                // shows instead.
                if (gameStartInfo.getUser_gold() == 0 || gameStartInfo.getUser_gold() -
                        roomDetail.getNeed_game_gold() >= roomDetail.getNeed_game_gold()) {
                    FailDialog dlgFail = new FailDialog(context);
                    dlgFail.setCanceledOnTouchOutside(false);
                    dlgFail.setCatchInfo(msgGameResult.getIs_catchin());
                    dlgFail.show();
                    dlgFail.setCsid(gameStartInfo.getMachine_id());
                    dlgFail.setEnable(true);
                    ResultInfo resultInfo = new ResultInfo();
                    // Auction rooms show the fail dialog disabled and with no ban time. Free rooms
                    // pass game_countdown as the ban time.
                    if (roomInfo.getBid() > 0) {
                        resultInfo.setBan_time(0);
                        dlgFail.setEnable(false);
                    } else resultInfo.setBan_time(gameStartInfo.getGame_countdown());
                    dlgFail.updateResult(resultInfo, roomInfo);
                } else {
                    showRoomDetailDialog();
                }
            }
        }
    }

    /**
     * Starts the in-round UI. A null argument resumes a running round: gameStartInfo is built from
     * roomDetail and marked reGame, and a pay info with gold 0 and the remaining timeout is also
     * set as the app's current pay info. A non-null argument takes gold and timeout from the start
     * info and leaves the app's pay info alone.
     */
    private void startGame(GameStartInfo object) {
        setReviewVisible(false);
        if (object == null) {
            gameStartInfo = new GameStartInfo();
            gameStartInfo.setReGame(true);
            gameStartInfo.setCsid(roomDetail.getCur_game_csid());
            gameStartInfo.setGame_timeout(roomDetail.getCur_game_timeout());
            gameStartInfo.setMachine_id(roomDetail.getMid());

            msgRecyclerView.scrollToPosition(0);
            PayInfo info = new PayInfo();
            info.setToken(app.getUserInfo().getToken());
            controller1.setCsId(gameStartInfo.getCsid());
            info.setGold(0);
            info.setTime(roomDetail.getCur_game_timeout());
            controller1.setPayInfo(info);
            app.setCurPayInfo(info);
        } else {
            msgRecyclerView.scrollToPosition(0);
            PayInfo info = new PayInfo();
            info.setToken(app.getUserInfo().getToken());
            controller1.setCsId(object.getCsid());
            info.setGold(object.getGame_gold());
            info.setTime(object.getGame_timeout());
            controller1.setPayInfo(info);
        }

        onGameStart();
    }

    /**
     * Redraws the header, recomputes the current entry and enables controller0 only on the local
     * user's turn. A first countdown tick is sent immediately, and only when the entry's timeout
     * is 0 or more and no tick is already pending.
     */
    private void refreshAuctionUI() {
        headerBlock.setRoomInfo(roomInfo);
        refreshCurrentAuctionPlayer();
        if (currentAuctionStatue != null) {
            controller0.setGameEnable(currentAuctionStatue.getUser_id() == app.getUserInfo()
                    .getUid());
            if (currentAuctionStatue.getClient_timeout() >= 0) {
                if (!handler.hasMessages(TaskType.auctionTimeCount.ordinal())) {
                    Log.d(TAG, "then: doUpdatePlayerInfo");
                    handler.sendEmptyMessage(TaskType.auctionTimeCount.ordinal());
                }
            }
        }
    }

    /**
     * Must run before setRoomInfo, which reads this detail. controller0 receives the same object.
     */
    public void setRoomDetail(RoomDetail info) {
        roomDetail = info;
        controller0.setRoomDetail(roomDetail);
    }

    /**
     * 刷新列表
     */
    public void showReviewList(List<ReviewInfo> reviewInfos) {
        // A null list leaves the strip unchanged. Otherwise the strip is rebuilt as a header with
        // the room thumbnail, which opens GameDetailAct by mid, followed by one item per review
        // that opens ReviewActivity. The strip is visible only while no round is running.
        if (reviewInfos != null) {
            contentLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            final View view = inflater.inflate(R.layout.head_catch_record, contentLayout, false);
            WgImageViewTx ivGoods = (WgImageViewTx) view.findViewById(R.id.iv_goods);
            ivGoods.setUrl(roomInfo.getPthumb());
            ivGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(GameDetailAct.class, roomDetail.getMid());
                }
            });
            contentLayout.addView(view);
            for (final ReviewInfo info : reviewInfos) {
                View item_catch = inflater.inflate(R.layout.item_catch_record, contentLayout, false);
                WgImageViewTx ava = (WgImageViewTx) item_catch.findViewById(R.id.iv_head);
                ava.setRoundImg(info.getThumb());
                TextView name = (TextView) item_catch.findViewById(R.id.tv_name);
                name.setText(info.getNick_name());
                TextView time = (TextView) item_catch.findViewById(R.id.tv_time);
                time.setText(TimeUtils.formatTime(info.getCreatetime()));
                item_catch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(ReviewActivity.class, info);
                    }
                });
                contentLayout.addView(item_catch);
            }
            if (isGaming) {
                reviewScrollView.setVisibility(View.GONE);
            } else {
                reviewScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showAuctionRandList(List<BidddingRandInfo> bidddingRandInfos) {
        // A null list is ignored. Otherwise the ranking layout and its body are shown with the
        // given bidders.
        if (bidddingRandInfos != null) {
            auctionRankingLayout.setVisibility(View.VISIBLE);
            auctionFragment.setBodyVisibility(View.VISIBLE);
            auctionFragment.setRandBidders(bidddingRandInfos);
        }
    }

    /**
     * CountDownTimer that shows the entry's nickname and the whole seconds left. Integer division
     * truncates, so 4500 ms shows 4.
     */
    private class AuctionCountDownTimer extends CountDownTimer {
        private final AuctionGameStatuesInfo info;

        AuctionCountDownTimer(long startTime, long tick, AuctionGameStatuesInfo info) {
            super(startTime, tick);
            this.info = info;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            auctionHintView.setText(this.info.getNickname() + " 准备中 (" +
                    millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
        }
    }
}
