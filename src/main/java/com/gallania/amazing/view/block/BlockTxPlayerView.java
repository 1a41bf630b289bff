/*
 * Incoming group messages enter through onMessageReceived, which drops anything older than 30
 * seconds. Messages addressed to another room are handed to the app and read as control commands;
 * the rest are routed by t0 to the result, player-list or chat handlers, which report to the
 * ZenbeTiaListener. Outgoing messages all carry mid as both objId and objName, which is how
 * receivers running this same filter recognise the room. Movement and catch commands go to
 * CurrentRoomManager, with directions remapped while camera 1 is shown. The joined flag and the
 * 30-second heartbeat chain start only after the group join is confirmed.
 */
package com.gallania.amazing.view.block;

import bolts.Continuation;
import bolts.Task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.libtx.live.view.widget.TCVideoView;
import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.game.GameActivity;
import com.gallania.zenbetia.constant.MsgType;
import com.zenbetia.ZenbeTiaControl;
import com.zenbetia.ZenbeTiaListener;
import com.zenbetia.manager.CurrentRoomManager;
import com.zenbetia.bean.ContralInfo;
import com.zenbetia.bean.ResultInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lib.frame.base.AppBase;
import lib.frame.base.BaseFrameView;
import lib.frame.bean.UserBaseInfo;
import lib.frame.logic.JsonParser;
import lib.frame.module.ui.BindView;
import lib.frame.util.TimeUtils;
import lib.frame.view.widget.WgImageViewTx;

/**
 * Shows a room's two camera streams and exchanges room messages through the IM group of that room.
 * The expected order is initView, then setRoomInfo, whose group join ends in onJoinSuccess, and
 * leaveRoom at the end.
 */
public class BlockTxPlayerView extends BaseFrameView implements ImClient.GroupJoinListener, ImClient.MessageListener, ZenbeTiaControl {
    /**
     * TYPE_CONTROL_SWITCH and TYPE_CONTROL_STOP are compared with the cmd of a ContralInfo, not
     * with t0 or t1, so sharing values 100 to 102 with TYPE_ROOM and its siblings causes no clash.
     */
    public static final int TYPE_CONTROL = 100;
    public static final int TYPE_CONTROL_SWITCH = 101;
    public static final int TYPE_CONTROL_STOP = 102;

    public static final int TYPE_CHAT = 1;

    /**
     * TYPE_ROOM serves as the t0 of result messages and also as the t1 of an entry announcement,
     * while TYPE_ROOM_PLAYERS is the t0 of every player message.
     */
    public static final int TYPE_ROOM = 100;
    public static final int TYPE_ROOM_PLAYERS = 101;
    public static final int TYPE_ROOM_START = 102;
    public static final int TYPE_ROOM_STOP = 103;

    /**
     * Both are t1 values under t0 TYPE_ROOM_PLAYERS: the first carries a JSON user list in data,
     * and the second marks the periodic heartbeat.
     */
    public static final int CMD_PLAYERS_LIST = 101001;
    public static final int CMD_HEARTBEAT = 101002;

    @BindView(id = R.id.block_tx_player_0)
    private TCVideoView playerView0;

    @BindView(id = R.id.block_tx_player_1)
    private TCVideoView playerView1;

    @BindView(id = R.id.block_tx_player_status)
    private TextView statusView;

    @BindView(id = R.id.block_tx_player_baji_hint)
    private WgImageViewTx bajiHintView;

    private ZenbeTiaListener zenbeTiaListener;
    private BlockTxPlayerViewListener blockTxPlayerViewListener;

    private App app;
    private RoomInfo roomInfo;
    /**
     * Room id taken from RoomInfo. It stays 0 until setRoomInfo runs, and a non-positive value
     * stops the heartbeat chain.
     */
    private long mid;
    private String imGroupId;
    /**
     * Last result parsed from a t1 102 message; it is kept in a field so that a later message
     * without data reuses it.
     */
    private ResultInfo resultInfo;

    private TXLivePlayer player0, player1;
    /**
     * Camera shown, 0 or 1. It decides which view is visible and how moveLeft, moveRight, moveUp
     * and moveDown map to commands.
     */
    private int currentIndex = 0;
    /**
     * Set only in onJoinSuccess; sendMessage and leaveRoom send to the group only when it is true.
     */
    private boolean joined = false;
    /**
     * Starts true, so no round counts as running until startPlay is called.
     */
    private boolean gameEnded = true;

    @Override
    protected int getLayout() {
        return R.layout.block_tx_player;
    }

    public BlockTxPlayerView(Context context) {
        super(context);
    }

    public BlockTxPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTxPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * roomInfo must not be null, and initView must have run first so that both players exist.
     * startPlayback() calls this again, which rejoins the group and restarts both streams.
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        mid = roomInfo.getMid();
        imGroupId = roomInfo.getIm_group_id();

        // Joining only starts here; the confirmation comes back through onJoinSuccess, which
        // initView registered as the join listener.
        ImClient.getInstance(context).joinGroup(imGroupId);
        CurrentRoomManager.getInstance(context).setRoomId(mid);        //设置房间ID
        // Both streams play at the same time although only one view is visible, so toggleStream
        // can switch cameras without restarting playback.
        player0.startPlay(roomInfo.getStreamTx0(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        player1.startPlay(roomInfo.getStreamTx1(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        // setRoomInfo does not reset currentIndex, so a rejoin through startPlayback keeps showing
        // the camera chosen last.
        updateVideoVisibility(false);

        setBajiHintVisible(false);
        setBajiHintVisible(roomInfo.getKeeystatus()==1);
    }


    public void updateVideoVisibility(boolean need) {
        // Exactly one view is visible: index 0 shows view 0 and index 1 shows view 1.
        playerView0.setVisibility(currentIndex == 0 ? VISIBLE : GONE);
        playerView1.setVisibility(currentIndex == 1 ? VISIBLE : GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // Kept for the heartbeat's activity check, the own-uid check on results and forwarding of
        // other rooms' messages.
        app = (App) context.getApplicationContext();
        // Registered before setRoomInfo calls joinGroup, so the join confirmation and all group
        // messages reach this view.
        ImClient.getInstance(context).setGroupJoinListener(this);
        ImClient.getInstance(context).setMessageListener(this);
        initPlayers();
    }

    private void initPlayers() {
        // One config is shared by both players. Setting equal minimum and maximum values holds the
        // auto-adjusted cache time at 1.
        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setMinAutoAdjustCacheTime(1f);
        playConfig.setMaxAutoAdjustCacheTime(1f);

        player0 = new TXLivePlayer(context);
        player0.setConfig(playConfig);
        player0.setPlayerView(playerView0);
        // Only player0 gets hardware decoding; player1 keeps the player default.
        player0.enableHardwareDecode(true);
        player1 = new TXLivePlayer(context);
        player1.setConfig(playConfig);
        player1.setPlayerView(playerView1);
        // Each player reports its own start, so enableStart can fire twice for one setRoomInfo
        // call.
        player0.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int code, Bundle bundle) {
                switch (code) {
                    case 2002:          //视频播放开始
                        if (zenbeTiaListener != null) zenbeTiaListener.enableStart();
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        player1.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int code, Bundle bundle) {
                switch (code) {
                    case 2002:          //视频播放开始
                        if (zenbeTiaListener != null) zenbeTiaListener.enableStart();
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    public void setOnBlockTxPlayerViewListener(BlockTxPlayerViewListener blockTxPlayerViewListener) {
        this.blockTxPlayerViewListener = blockTxPlayerViewListener;
    }

    public void dispatchStartMessage(MsgInfo msgInfo) {
        // Only t0 1000 with t1 1 has an effect, which is to show the hint; any other combination
        // is ignored.
        switch (msgInfo.getT0()) {
            case 1000:
                handleStartMessage(msgInfo);
                break;
        }
    }

    private void handleStartMessage(MsgInfo msgInfo) {
        switch (msgInfo.getT1()) {
            case 1:
                setBajiHintVisible(true);
                break;
        }
    }

    public void setBajiHintVisible(boolean visible) {
        bajiHintView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setZenbeTiaListener(ZenbeTiaListener zenbeTiaListener) {
        this.zenbeTiaListener = zenbeTiaListener;
    }

    // The command sent depends on which camera is currently shown
    public void moveLeft() {
        if (currentIndex == 0) {
            CurrentRoomManager.getInstance(context).moveLeft();
        } else {
            CurrentRoomManager.getInstance(context).moveDown();
        }
    }

    /**
     * Same scheme as moveLeft. With camera 1 shown, left becomes down, right becomes up, up
     * becomes left and down becomes right.
     */
    public void moveRight() {
        if (currentIndex == 0) {
            CurrentRoomManager.getInstance(context).moveRight();
        } else {
            CurrentRoomManager.getInstance(context).moveUp();
        }
    }

    public void moveUp() {
        if (currentIndex == 0) {
            CurrentRoomManager.getInstance(context).moveUp();
        } else {
            CurrentRoomManager.getInstance(context).moveLeft();
        }
    }

    public void moveDown() {
        if (currentIndex == 0) {
            CurrentRoomManager.getInstance(context).moveDown();
        } else {
            CurrentRoomManager.getInstance(context).moveRight();
        }
    }

    /**
     * startPlay marks the own round as running and endGame as over, so that only the first result
     * of a round is taken.
     */
    public void startPlay() {
        gameEnded = false;
    }

    public void endGame() {
        gameEnded = true;
    }

    public boolean isGameEnded() {
        return gameEnded;
    }

    public void doCatch() {
        CurrentRoomManager.getInstance(context).startVideo();
    }

    public void stopMove() {
        CurrentRoomManager.getInstance(context).stopVideo();
    }

    /**
     * Sends a heartbeat every 30 s. The chain ends once mid is not positive or the current
     * activity is not GameActivity, and nothing here restarts it except onJoinSuccess.
     */
    private void scheduleHeartbeat() {
        Task.delay(30000).continueWith(new Continuation<Void, Object>() {

            @Override
            public Object then(Task<Void> task) throws Exception {
                // Checked on every tick. For example, mid 0 before setRoomInfo, or a switch to any
                // other activity, ends the chain without sending.
                if (mid > 0 && app.getCurActivity().simpleName.equals(GameActivity.class.getSimpleName())) {
                    MsgInfo msgInfo = ImClient.getInstance(context).buildBaseMsg();
                    msgInfo.setT0(TYPE_ROOM_PLAYERS);
                    msgInfo.setT1(CMD_HEARTBEAT);
                    msgInfo.setObjId(mid);
                    msgInfo.setObjName(String.valueOf(mid));
                    ImClient.getInstance(context).sendGroup(msgInfo, imGroupId);
                    // Rescheduling happens only after a send. Each onJoinSuccess starts its own
                    // chain, so a rejoin through startPlayback adds a second chain while the first
                    // is still running.
                    scheduleHeartbeat();
                }
                return null;
            }
        });
    }

    @Override
    public void onJoinSuccess() {
        // Entry announcement: t1 TYPE_ROOM under t0 TYPE_ROOM_PLAYERS, which handlePlayersMessage
        // turns into onUserEnter.
        MsgInfo msgInfo = ImClient.getInstance(context).buildBaseMsg();
        msgInfo.setT0(TYPE_ROOM_PLAYERS);
        msgInfo.setT1(TYPE_ROOM);
        msgInfo.setObjId(mid);
        msgInfo.setObjName(String.valueOf(mid));
        ImClient.getInstance(context).sendGroup(msgInfo, imGroupId);
        joined = true;
        scheduleHeartbeat();
    }

    @Override
    public void startPlayback() {
        // If setRoomInfo was never called, nothing is restarted.
        if (roomInfo != null) {
            setRoomInfo(roomInfo);
        }
    }

    @Override
    public void stopAllStreams() {
        player0.stopPlay(true);
        player1.stopPlay(true);
    }

    public void resetView() {
        updateVideoVisibility(true);
        setBajiHintVisible(false);
    }

    @Override
    public void clearPayToken() {
        // An empty string counts as no token, because isPayTokenEmpty uses TextUtils.isEmpty,
        // which is true for both null and "".
        setPayToken("");
    }

    @Override
    public void setPayToken(String token) {
        CurrentRoomManager.getInstance(context).setPayToken(token);
    }

    @Override
    public void queryMemberCount() {
        // The count arrives in a callback and is passed on only if a listener is still set at that
        // moment, so none is delivered after leaveRoom.
        ImClient.getInstance(context).getGroupMemberCount(imGroupId, total -> {
            if (zenbeTiaListener != null) zenbeTiaListener.onCountChanged(total);
        });
    }

    @Override
    public void sendMessage(String text) {
        MsgInfo msgInfo = ImClient.getInstance(context).buildBaseMsg();
        // 102 is the t0 that onMessageReceived routes to handleChatMessage.
        msgInfo.setT0(102);
        msgInfo.setT1(TYPE_CHAT);
        msgInfo.setObjId(mid);
        msgInfo.setObjName(String.valueOf(mid));
        msgInfo.setData(text);
        // Before onJoinSuccess, chat text is dropped without any notice.
        if (joined) ImClient.getInstance(context).sendGroup(msgInfo, imGroupId);
    }

    @Override
    public boolean isPayTokenEmpty() {
        return TextUtils.isEmpty(CurrentRoomManager.getInstance(context).getPayToken());
    }

    @Override
    public void leaveRoom() {
        // Counterpart of the onJoinSuccess announcement; t1 TYPE_ROOM_STOP becomes onUserLeave in
        // handlePlayersMessage.
        MsgInfo msgInfo = ImClient.getInstance(context).buildBaseMsg();
        msgInfo.setT0(TYPE_ROOM_PLAYERS);
        msgInfo.setT1(TYPE_ROOM_STOP);
        msgInfo.setObjId(mid);
        msgInfo.setObjName(String.valueOf(mid));
        if (joined) ImClient.getInstance(context).sendGroup(msgInfo, imGroupId);
        // The group is quit even when the join was never confirmed.
        ImClient.getInstance(context).quitGroup(imGroupId);
        // Detaching both listeners stops the shared ImClient from calling back into this view
        // after leaveRoom.
        ImClient.getInstance(context).setMessageListener(null);
        ImClient.getInstance(context).setGroupJoinListener(null);
        setZenbeTiaListener(null);
    }

    private void handleResultMessage(MsgInfo msgInfo) {
        switch (msgInfo.getT1()) {
            case 101:
                if (zenbeTiaListener != null) {
                    // Here the result is a local variable and may be null when data is empty,
                    // unlike case 102, which updates the shared field.
                    ResultInfo resultInfo = TextUtils.isEmpty(msgInfo.getData()) ? null : JsonParser.getInstance().fromJson(msgInfo.getData(),  ResultInfo.class);
                    zenbeTiaListener.onPlayerLeave(resultInfo);
                }
                setBajiHintVisible(false);
                break;
            case 102:
                if (zenbeTiaListener != null) {
                    // Without data the last received status is used again
                    if (!TextUtils.isEmpty(msgInfo.getData())) {
                        resultInfo = JsonParser.getInstance().fromJson(msgInfo.getData(),  ResultInfo.class);
                    }
                    // A status-0 result for the own uid with message type 1 leaves the switch
                    // through break. Example: status 0, uid equal to the logged-in uid, type 1: no
                    // callback fires and the hint is left as it is.
                    if(resultInfo.getStatus()==0){
                        if(resultInfo.getUid()==app.getUserInfo().getUid() && msgInfo.getType()==1 )  break;
                    }
                    // onCatchResult always comes first. Status 1 then counts as success and any
                    // other status as failure.
                    zenbeTiaListener.onCatchResult(resultInfo);
                    if(resultInfo.getStatus()==1){
                        zenbeTiaListener.onWin(resultInfo);
                    }else{
                        zenbeTiaListener.onLose(resultInfo);
                    }
                }
                setBajiHintVisible(false);
                break;
        }
    }

    private UserBaseInfo toUserBaseInfo(MsgInfo msgInfo) {
        // Builds a new user object from the sender fields of the message, so entry, leave and chat
        // callbacks all get the same shape.
        UserBaseInfo userBaseInfo = appBase.createUserinfo();
        userBaseInfo.setUid(msgInfo.getuId());
        userBaseInfo.setNickName(msgInfo.getNickName());
        userBaseInfo.setHeader(msgInfo.getHeader());
        return userBaseInfo;
    }

    private void handleChatMessage(MsgInfo msgInfo) {
        if (zenbeTiaListener != null) zenbeTiaListener.onUserMessage(toUserBaseInfo(msgInfo), msgInfo.getData());
    }

    private void handlePlayersMessage(MsgInfo msgInfo) {
        switch (msgInfo.getT1()) {
            case TYPE_ROOM:
                if (zenbeTiaListener != null) zenbeTiaListener.onUserEnter(toUserBaseInfo(msgInfo));
                break;
            case TYPE_ROOM_STOP:
                if (zenbeTiaListener != null) zenbeTiaListener.onUserLeave(toUserBaseInfo(msgInfo));
                break;
            case CMD_PLAYERS_LIST:
                // The TypeToken keeps the generic element type, so the JSON array in data becomes
                // a List of UserInfo.
                List<UserInfo> list = JsonParser.getInstance().fromJson(msgInfo.getData(), new TypeToken<List<UserInfo>>() {
                });
                blockTxPlayerViewListener.onPlayersUpdate(list);
                break;
        }
    }

    @Override
    public void onSendResult(MsgInfo msgInfo) {

    }

    @Override
    public void onMessageReceived(MsgInfo msgInfo) {
        // Age is local time minus message time plus the server offset. Example: local 100000,
        // message 60000, offset 0 gives 40000, which is over 30000, so the message is dropped.
        if ((TimeUtils.getCurrentTime() - msgInfo.getTime()) + AppGlobals.serverTimeOffset > 30000) {        //30秒以前的消息不要
            return;
        }

        // A message belongs to this room if objId equals mid, or if objName equals mid as text.
        // With mid 42, objName "42" matches even when objId differs.
        if (msgInfo.getObjId() != mid && (msgInfo.getObjName() == null || !msgInfo.getObjName().equals(String.valueOf(mid)))) {
            app.doAction(MsgType.passMsg.ordinal(), new Object[]{msgInfo});
            ContralInfo contralInfo = JsonParser.getInstance(context).fromJson(msgInfo.getData(), ContralInfo.class);
            // Control data counts only when its own mId names this room; unparsable data yields
            // null and is ignored.
            if (contralInfo == null || contralInfo.getmId() != mid) return;
            switch (contralInfo.getCmd()) {
                case TYPE_CONTROL_SWITCH:
                    if (zenbeTiaListener != null) zenbeTiaListener.startGame();
                    break;
                case TYPE_CONTROL_STOP:
                    if (zenbeTiaListener != null) zenbeTiaListener.onGameError();
                    break;
            }
            return;
        }

        // Only messages for this room reach here. t0 TYPE_ROOM carries results, TYPE_ROOM_PLAYERS
        // carries presence and lists, and 102 carries chat.
        switch (msgInfo.getT0()) {
            case TYPE_ROOM:
                handleResultMessage(msgInfo);
                break;
            case TYPE_ROOM_PLAYERS:
                handlePlayersMessage(msgInfo);
                break;
            case 102:    //聊天
                handleChatMessage(msgInfo);
                break;
        }
    }

    @Override
    public void enterRoom(String roomId, String groupId) {

    }

    /**
     * These static helpers act on the shared ImClient instance directly and need no view instance.
     */
    public static void initIm(AppBase appBase, int sdkAppId, int accType) {
        ImClient.getInstance(appBase).init(sdkAppId, accType);
    }

    public static void loginIm(Context context, String memberId, String appSign, ImClient.LoginCallback loginCallback) {
        ImClient.getInstance(context).login(memberId, appSign, loginCallback);
    }

    public static void logoutIm(Context context) {
        ImClient.getInstance(context).logout();
    }

    @Override
    public void startPlaying(String rtmpUrl1, String rtmpUrl2) {

    }

    @Override
    public void selectStream(int index) {

    }

    @Override
    public void enableUltraSource() {

    }

    @Override
    public void disableUltraSource() {

    }

    @Override
    public void toggleStream() {
        // Flipping the index also changes the direction mapping of the move methods at once.
        if(currentIndex==0){
            currentIndex = 1;
            playerView0.setVisibility(GONE);
            playerView1.setVisibility(VISIBLE);
        }else{
            currentIndex = 0;
            playerView0.setVisibility(VISIBLE);
            playerView1.setVisibility(GONE);
        }
    }

    @Override
    public void setScaleType(int type) {

    }

    @Override
    public void setMid(long mid) {

    }

    /**
     * Receives the user list carried by CMD_PLAYERS_LIST messages.
     */
    public interface BlockTxPlayerViewListener {
        void onPlayersUpdate(List<UserInfo> list);
    }
}
