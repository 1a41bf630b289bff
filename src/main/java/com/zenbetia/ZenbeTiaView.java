/*
 * Plays the two camera streams of a remote machine from a live video room on two texture views,
 * joins a chat group for messages and game signals, and passes movement commands to
 * PlayerController. initView fetches the video and IM managers and registers this view as the IM
 * listener. A host then calls setMid, enterRoom, startPlaying and startPlayback, and leaveRoom
 * undoes these steps. The streams array and currentIndex are shared by the player callback, the
 * stream switching methods and the move methods, so moves and status text follow whichever stream
 * is displayed. Incoming group messages are filtered by age and by userMid before they reach the
 * listener.
 */
package com.zenbetia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.TextView;

import com.example.libwawaget.R;
import com.velromex.bean.MsgInfo;
import com.velromex.manager.ImManager;
import com.zenbetia.bean.ContralInfo;
import com.zenbetia.bean.ResultInfo;
import com.zenbetia.control.PlayerController;
import com.zenbetia.video.StreamItem;
import com.zenbetia.video.ZegoManager;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import lib.frame.base.AppBase;
import lib.frame.base.BaseFrameView;
import lib.frame.bean.UserBaseInfo;
import lib.frame.logic.JsonParser;
import lib.frame.util.Logger;
import lib.frame.util.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenbeTiaView extends BaseFrameView implements ImManager.ImMsgListener, ImManager.ImSignalListener, ZenbeTiaControl {
    private ZegoManager zegoManager;
    private ZegoLiveRoom liveRoom;
    /**
     * Slot 0 holds video 1 and slot 1 holds video 2. Both are null until startPlaying, which is
     * why most loops below skip null entries.
     */
    private StreamItem[] streams = new StreamItem[2];
    private ZenbeTiaListener listener;
    /**
     * Always 0 or 1, so 1 - currentIndex names the other stream.
     */
    private int currentIndex = 0;//当前显示的视频流
    //view
    private TextureView videoView1, videoView2;
    private TextView streamStateText;
    private String roomId, groupId;
    private long userMid;
    /**
     * Gates sendMessage and the leave notice in leaveRoom. It is set only in onJoinGroupSuccess.
     */
    private boolean joinedGroup = false;
    //发消息类型
    public static final int MSG_TYPE_MEMBER = 100;
    public static final int MSG_TYPE_LEAVE = 101;
    public static final int MSG_TYPE_DATA = 102;//普通数据--一般用于聊天
    public static final int SEND_TYPE_TEXT = 1;//发送消息子类型--文字
    //娃娃机控制
    public static final int MSG_TYPE_CONTROL_START = 100;
    public static final int MSG_TYPE_CONTROL_STOP = 101;
    public static final int MSG_TYPE_CONTROL_SYNC = 102;
    public static final int MSG_TYPE_CONTROL_END = 103;


    public ZenbeTiaView(Context context) {
        super(context);
    }

    public ZenbeTiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenbeTiaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_zenbetia;
    }

    @Override
    protected void initView() {
        super.initView();
        videoView1 = (TextureView) findView(R.id.block_zenbetia_video1);
        videoView2 = (TextureView) findView(R.id.block_zenbetia_video2);
        streamStateText = (TextView) findView(R.id.tv_stream_state);

        zegoManager = ZegoManager.getInstance(appBase);
        liveRoom = zegoManager.getLiveRoom();

        // Both listeners stay registered until leaveRoom sets them back to null.
        ImManager.getInstance(mContext).setSignalListener((ImManager.ImSignalListener) this);
        ImManager.getInstance(mContext).setMsgListener((ImManager.ImMsgListener) this);
    }

    @Override
    public void setMid(long mid) {
        // Must be set before messages arrive. onGroupMsg compares every message against it, and
        // every outgoing message carries it as object id and name.
        userMid = mid;
        PlayerController.getInstance(mContext).setMid(userMid);
    }

    @Override
    public void enterRoom(String roomId, String groupId) {
        // The room login callback does nothing. The outcome of joinGroup arrives through
        // onJoinGroupSuccess, which is what enables group sending.
        this.roomId = roomId;
        this.groupId = groupId;

        //加入娃娃机房间
        liveRoom.loginRoom(roomId, 2, (i, zegoStreamInfos) -> {
        });

        //加入聊天群组
        ImManager.getInstance(mContext).joinGroup(groupId);
    }

    @Override
    public void leaveRoom() {
        //视频相关
        ZegoLiveRoom.setConfig("prefer_play_ultra_source=0");
        // Streams are stopped before the room logout; the array keeps its entries.
        for (StreamItem stream : streams) {
            if (stream != null) {
                stream.stopPlay();
            }
        }
        liveRoom.stopPublishing();
        liveRoom.logoutRoom();

        //释放IM信号
        MsgInfo msgInfo = ImManager.getInstance(mContext).newMsgInfo();
        // T0 101 with T1 103 is the pair that handleStatusMsg turns into onUserLeave.
        msgInfo.setT0(MSG_TYPE_LEAVE);
        msgInfo.setT1(MSG_TYPE_CONTROL_END);
        msgInfo.setObjId(userMid);
        msgInfo.setObjName(String.valueOf(userMid));
        if (joinedGroup) {
            ImManager.getInstance(mContext).sendGroupMsg(msgInfo, groupId);
        }
        //释放控制
        ImManager.getInstance(mContext).quitGroup(groupId);
        ImManager.getInstance(mContext).setSignalListener((ImManager.ImSignalListener) null);
        ImManager.getInstance(mContext).setMsgListener((ImManager.ImMsgListener) null);

        // Dropping the listener makes any callback that still arrives skip its listener calls.
        setZenbeTiaListener(null);
    }

    @Override
    public void startPlaying(String streamId1, String streamId2) {
        // Each call replaces both stream items, each bound to its own view and its own array of
        // state texts.
        streams[0] = new StreamItem(streamId1, videoView1, getResources().getStringArray(R.array.video1_state));
        streams[1] = new StreamItem(streamId2, videoView2, getResources().getStringArray(R.array.video2_state));

        // The player callback finds a stream by comparing stream ids. It reaches streams without
        // null checks, which holds because both slots are filled just above.
        liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int errorCode, String streamId) {
                Logger.debug(mTag, errorCode + " " + streamId);
                // Any nonzero code marks the matching stream as failed. The state text appears
                // only if that stream is the one on screen, so a failure of the hidden stream
                // stays silent until toggleStream shows it.
                if (errorCode != 0) {
                    for (StreamItem stream : streams) {
                        if (stream.getStreamId().equals(streamId)) {
                            stream.setState(StreamItem.StreamState.PlayFail);
                            break;
                        }
                    }
                    StreamItem currentStream = streams[currentIndex];
                    if (currentStream.getStreamId().equals(streamId)) {
                        streamStateText.setText(currentStream.getStateText());
                        streamStateText.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onPlayQualityUpdate(String streamId, ZegoStreamQuality zegoStreamQuality) {
                Logger.debug(mTag, streamId + " " + zegoStreamQuality.videoFPS);
            }

            @Override
            public void onVideoSizeChangedTo(String streamId, int width, int height) {
                // The first size report counts as a successful start. Only for the displayed
                // stream does it show the video, hide the state text and let the listener enable
                // the start action.
                for (StreamItem stream : streams) {
                    if (stream.getStreamId().equals(streamId)) {
                        stream.setState(StreamItem.StreamState.PlaySuccess);
                        break;
                    }
                }
                StreamItem currentStream = streams[currentIndex];
                if (currentStream.getStreamId().equals(streamId)) {
                    streamStateText.setVisibility(GONE);
                    currentStream.show();
                    if (listener != null){
                        listener.enableStart();
                    }
                }
            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String userId, String fromUserName, String roomId) {

            }
        });
    }

    //选择显示的视频流，参数0,1分别代表1,2号视频
    @Override
    public void selectStream(int i) {
        // Turns on the ultra source preference, gives the chosen stream full volume and mutes the
        // other. Visibility is left to the player callbacks and toggleStream. An i outside 0 and 1
        // throws.
        String cmd = "prefer_play_ultra_source=1";
        ZegoLiveRoom.setConfig(cmd);
        streams[i].setVolume(100);
        streams[1 - i].setVolume(0);
        streamStateText.setText(streams[i].getStateText());
        currentIndex = i;
    }

    @Override
    public void toggleStream() {
        // Does nothing until both streams exist. Example: with stream 0 on screen and stream 1
        // failed, stream 0 is hidden, the text shows the failure state of stream 1 and
        // currentIndex becomes 1.
        if (streams[currentIndex] != null && streams[1 - currentIndex] != null) {
            streams[currentIndex].hide();
            if (streams[1 - currentIndex].isPlaySuccess()) {
                streams[1 - currentIndex].show();
                streamStateText.setVisibility(GONE);
            } else {
                streamStateText.setText(streams[1 - currentIndex].getStateText());
                streamStateText.setVisibility(VISIBLE);
            }
            currentIndex = 1 - currentIndex;
        }
    }

    @Override
    public void setScaleType(int type) {
        for (StreamItem stream : streams) {
            if (stream != null) {
                stream.setScaleType(type);
            }
        }
    }

    @Override
    public void startPlayback() {
        for (StreamItem stream : streams) {
            if (stream != null) {
                stream.startPlay();
            }
        }
    }

    @Override
    public void stopAllStreams() {
        for (StreamItem stream : streams) {
            if (stream != null) {
                stream.stopPlay();
            }
        }
    }

    @Override
    public void clearPayToken() {
        // An empty token makes isPayTokenEmpty return true, since TextUtils.isEmpty treats null
        // and empty alike.
        setPayToken("");
    }

    @Override
    public boolean isPayTokenEmpty() {
        return TextUtils.isEmpty(PlayerController.getInstance(mContext).getPayToken());
    }

    @Override
    public void setPayToken(String token) {
        PlayerController.getInstance(mContext).setPayToken(token);
    }

    @Override
    public void queryMemberCount() {
        // The count arrives later through the callback. It is passed on only if a listener is set
        // at that time.
        ImManager.getInstance(mContext).getMemberCount(groupId, (num) -> {
            if (listener != null) {
                listener.onCountChanged(num);
            }
        });
    }

    @Override
    public void sendMessage(String content) {
        MsgInfo msgInfo = ImManager.getInstance(mContext).newMsgInfo();
        msgInfo.setT0(MSG_TYPE_DATA);
        msgInfo.setT1(SEND_TYPE_TEXT);
        msgInfo.setObjId(userMid);
        msgInfo.setObjName(String.valueOf(userMid));
        msgInfo.setData(content);
        // Before the group join completes, the message is dropped without notice.
        if (joinedGroup) {
            ImManager.getInstance(mContext).sendGroupMsg(msgInfo, groupId);
        }
    }

    @Override
    public void enableUltraSource() {
        setUltraSource(true);
    }

    @Override
    public void disableUltraSource() {
        setUltraSource(false);
    }

    /**
     * Stops every stream and does not restart any of them; playback resumes only through a later
     * startPlayback call.
     */
    private void setUltraSource(boolean isOpen) {
        for (StreamItem stream : streams) {
            if (stream != null) {
                stream.stopPlay();
            }
        }
        String cmd;
        if (isOpen) {
            cmd = "prefer_play_ultra_source=1";
        } else {
            cmd = "prefer_play_ultra_source=0";
        }
        ZegoLiveRoom.setConfig(cmd);
        // Volume is reapplied so the displayed stream stays audible and the other stays muted.
        if (streams[currentIndex] != null && streams[1 - currentIndex] != null) {
            streams[currentIndex].setVolume(100);
            streams[1 - currentIndex].setVolume(0);
        }
    }

    //-----------方法---
    public void moveUp() {
        // The four calls below send a different move for each displayed stream, so the same call
        // moves differently after toggleStream.
        if (currentIndex == 0) {
            PlayerController.getInstance(mContext).moveForward();
        } else {
            PlayerController.getInstance(mContext).moveRight();
        }
    }

    /**
     * With stream 1 on screen, the mapping is up to right, down to left, left to forward and right
     * to backward.
     */
    public void moveDown() {
        if (currentIndex == 0) {
            PlayerController.getInstance(mContext).moveBackward();
        } else {
            PlayerController.getInstance(mContext).moveLeft();
        }
    }

    public void moveLeft() {
        if (currentIndex == 0) {
            PlayerController.getInstance(mContext).moveLeft();
        } else {
            PlayerController.getInstance(mContext).moveForward();
        }
    }

    public void moveRight() {
        if (currentIndex == 0) {
            PlayerController.getInstance(mContext).moveRight();
        } else {
            PlayerController.getInstance(mContext).moveBackward();
        }
    }

    /**
     * These three calls pass straight to PlayerController and do not depend on currentIndex.
     */
    public void enableVideo() {
        PlayerController.getInstance(mContext).enableVideo();
    }

    public void enableAudio() {
        PlayerController.getInstance(mContext).enableAudio();
    }

    public void switchCamera() {
        PlayerController.getInstance(mContext).switchCamera();
    }

    //----------回调实现
    @Override
    public void onSystemMsg(MsgInfo msgInfo) {
    }

    @Override
    public void onGroupMsg(MsgInfo msgInfo) {
        //忽略1分钟以前的信息
        if (TimeUtils.getCurrentTime() - msgInfo.getTime() > 60 * 1000) {
            return;
        }

        // Messages about this user, matched by object id or by object name, are routed by T0 to
        // the three handlers. All other messages are read as a JSON control command and acted on
        // only when its mId equals userMid.
        if (msgInfo.getObjId() == userMid || (msgInfo.getObjName() != null && msgInfo.getObjName().equals(String.valueOf(userMid)))) {
            switch (msgInfo.getT0()) {
                case MSG_TYPE_MEMBER:
                    handleJoinMsg(msgInfo);
                    break;
                case MSG_TYPE_LEAVE:
                    handleStatusMsg(msgInfo);
                    break;
                case MSG_TYPE_DATA:
                    handleDataMsg(msgInfo);
                    break;
                default:
                    break;
            }
        } else {
            // A null parse result is ignored. Commands 101, 103 and 104 all end in onGameError,
            // 102 starts the game, and 100 falls to default.
            ContralInfo entity = JsonParser.getInstance(mContext).fromJson(msgInfo.getData(), ContralInfo.class);
            if (entity != null && entity.getmId() == userMid) {
                switch (entity.getCmd()) {
                    case MSG_TYPE_CONTROL_STOP:
                        if (listener != null) {
                            listener.onGameError();
                        }
                        break;
                    case MSG_TYPE_CONTROL_SYNC:
                        if (listener != null) {
                            listener.startGame();
                        }
                        break;
                    case MSG_TYPE_CONTROL_END:
                        if (listener != null) {
                            listener.onGameError();
                        }
                        break;
                    case 104:
                        if (listener != null) {
                            listener.onGameError();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onJoinGroupSuccess() {
        // T0 101 with T1 100 is the pair that handleStatusMsg turns into onUserEnter. This send is
        // not gated by joinedGroup, because it runs only once the join has succeeded.
        MsgInfo msgInfo = ImManager.getInstance(mContext).newMsgInfo();
        msgInfo.setT0(MSG_TYPE_LEAVE);
        msgInfo.setT1(MSG_TYPE_CONTROL_START);
        msgInfo.setObjId(userMid);
        msgInfo.setObjName(String.valueOf(userMid));
        ImManager.getInstance(mContext).sendGroupMsg(msgInfo, groupId);
        // Set only after the join announcement is sent. Until then sendMessage and leaveRoom send
        // nothing to the group.
        joinedGroup = true;
    }

    private void handleJoinMsg(MsgInfo msgInfo) {
        // Reached for T0 100. T1 101 reports a departing player with nick name and thumb taken
        // from the JSON data, and T1 102 reports a catch result of null. Other values are ignored.
        switch (msgInfo.getT1()) {
            case MSG_TYPE_CONTROL_STOP:
                if (listener != null) {
                    ResultInfo resultInfo = new ResultInfo();
                    //data里存入了用户的基本信息
                    try {
                        // Bad or incomplete JSON is only logged. The listener still gets the player
                        // info with whatever fields were set.
                        JSONObject json = new JSONObject(msgInfo.getData());
                        resultInfo.setNick_name(json.getString("nick_name"));
                        resultInfo.setThumb(json.getString("thumb"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onPlayerLeave(resultInfo);
                }
                break;
            case MSG_TYPE_CONTROL_SYNC:
                if (listener != null) {
                    listener.onCatchResult(null);
                }
                break;
            default:
                break;
        }
    }

    private void handleDataMsg(MsgInfo msgInfo) {
        if (listener != null) {
            // The data holds the text that sendMessage put there. The sender fields come from the
            // message itself.
            listener.onUserMessage(buildUserInfo(msgInfo), msgInfo.getData());
        }
    }

    private void handleStatusMsg(MsgInfo msgInfo) {
        switch (msgInfo.getT1()) {
            case MSG_TYPE_CONTROL_START:
                if (listener != null) {
                    listener.onUserEnter(buildUserInfo(msgInfo));
                }
                break;
            case MSG_TYPE_CONTROL_END:
                if (listener != null) {
                    listener.onUserLeave(buildUserInfo(msgInfo));
                }
                break;
            default:
                break;
        }
    }

    private UserBaseInfo buildUserInfo(MsgInfo msgInfo) {
        // The user object comes from appBase, so the app chooses its concrete type. Only id, nick
        // name and header are copied.
        UserBaseInfo userBaseInfo = appBase.createUserinfo();
        userBaseInfo.setUid(msgInfo.getuId());
        userBaseInfo.setNickName(msgInfo.getNickName());
        userBaseInfo.setHeader(msgInfo.getHeader());
        return userBaseInfo;
    }

    //-----------外部接口
    public static void initZenbeTiaSdk(AppBase app, long appId, byte[] signKey) {
        ZegoManager.getInstance(app).init(appId, signKey);
    }

    public static void initImSdk(AppBase app, int appId, int accType) {
        ImManager.getInstance(app).init(appId, accType);
    }

    public static void login(Context context, String userId, String userSig, ImManager.ImCallback callback) {
        ImManager.getInstance(context).login(userId, userSig, callback);
    }

    public static void release(Context context) {
        ImManager.getInstance(context).release();
    }

    /**
     * Passing null, as leaveRoom does, turns every listener notification into a no-op.
     */
    public void setZenbeTiaListener(ZenbeTiaListener listener) {
        this.listener = listener;
    }
}
