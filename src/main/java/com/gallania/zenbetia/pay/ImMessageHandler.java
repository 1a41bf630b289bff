/*
 * Routes incoming instant messages into the app and builds outgoing ones. The singleton registers
 * itself as ImClient's message listener when it is created, so getInstance must run before
 * messages can reach it. onMessageReceived picks a handler by the message's t0, and each handler
 * picks by t1. A handler hands the message to app.doAction with a MsgType ordinal, or posts it on
 * EventBus as an EventBase with a NotifyType ordinal, or, for one auction code, passes it to the
 * base service. The send methods build a base message, set t0 and t1 codes that match this
 * dispatch, and send it to a group or a single target. lastResult carries the latest game result
 * from one message to the next.
 */
package com.gallania.zenbetia.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;
import com.gallania.amazing.base.App;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.zenbetia.bean.BajiInfo;
import com.gallania.zenbetia.constant.MsgType;
import com.gallania.zenbetia.constant.NotifyType;
import com.zenbetia.bean.ResultInfo;

import lib.frame.bean.EventBase;
import lib.frame.bean.UserBaseInfo;
import lib.frame.logic.JsonParser;
import lib.frame.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

public class ImMessageHandler implements ImClient.MessageListener {

    private static final String TAG = ImMessageHandler.class.getSimpleName();
    private static ImMessageHandler instance;
    private Context context;
    private App app;
    private boolean enabled = false;
    private ResultInfo lastResult;

    /**
     * Writes the line under both this class's tag and the app-wide tag, and only when App.DEBUG is
     * set.
     */
    protected void log(Object string) {
        if (App.DEBUG) {
            Log.i(TAG, TAG + "   " + string);
            Log.i(App.TAG, TAG + "    " + string);
        }
    }

    /**
     * The application context is cast to App, so the application must be an App.
     */
    private ImMessageHandler(Context context) {
        this.context = context;
        this.app = (App) context.getApplicationContext();
        ImClient.getInstance(context).setMessageListener(this);
    }

    public static ImMessageHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ImMessageHandler(context);
        }
        return instance;
    }

    @Override
    public void onSendResult(MsgInfo msgInfo) {

    }

    private void handleChatReceive(MsgInfo message) {
        app.doAction(MsgType.gameChatReceive.ordinal(), message);
    }

    /**
     * Only t1 1 is forwarded. Any other code, including the 2 that sendBajiStop sends, is dropped
     * here.
     */
    private void handleBaji(MsgInfo message) {
        switch (message.getT1()) {
            case 1:
                app.doAction(MsgType.gameBaji.ordinal(), message);
                break;
        }
    }

    /**
     * Code 101 parses the payload of every message and passes null when the payload is empty. Code
     * 102 replaces lastResult only when the payload is non-empty, so an empty payload reuses the
     * previous result. A status 0 result for the current user in a type 1 message fires only
     * gameIdle. Any other result fires gameSuccess for status 1 or gameFail otherwise, and then
     * gameEnd. For example, status 0 for another uid fires gameFail and then gameEnd. If no result
     * has ever been parsed, nothing fires.
     */
    private void handleGameResult(MsgInfo message) {
        switch (message.getT1()) {
            case 101:
                ResultInfo rInfo = null;
                if (!TextUtils.isEmpty(message.getData())) {
                    rInfo = JsonParser.getInstance().fromJson(message.getData(), ResultInfo.class);
                }
                app.doAction(MsgType.gamePlaying.ordinal(), message, rInfo);
                break;
            case 102:
                if (!TextUtils.isEmpty(message.getData())) {
                    lastResult = JsonParser.getInstance().fromJson(message.getData(), ResultInfo.class);
                }
                if(lastResult!=null&&lastResult.getStatus()==0&&lastResult.getUid()==app.getUserInfo().getUid()&&message.getType()==1){
                    app.doAction(MsgType.gameIdle.ordinal(), message,lastResult);
                }else if(lastResult!=null){
                    if(lastResult.getStatus()==1){
                        app.doAction(MsgType.gameSuccess.ordinal(), message,lastResult);
                    }else{
                        app.doAction(MsgType.gameFail.ordinal(), message,lastResult);
                    }
                    app.doAction(MsgType.gameEnd.ordinal(), message,lastResult);
                }
                break;
        }

    }

    /**
     * After the action is dispatched, the group named by the message is quit whenever the current
     * activity is MainActivity. This happens for every t1, including codes with no case such as
     * 101002 from sendRoomStatus.
     */
    private void handleUserEvent(MsgInfo message) {
        switch (message.getT1()) {
            case 100:
                app.doAction(MsgType.gameUserIn.ordinal(), message);
                break;
            case 103:
                app.doAction(MsgType.gameUserOut.ordinal(), message);
                break;
            case 101001:
                app.doAction(MsgType.gameVisitorsUpdate.ordinal(), message);
                break;
        }
        if(app.getCurActivity()!=null&&app.getCurActivity() instanceof MainActivity) {
            ImClient.getInstance(context).quitGroup(message.getGroupId());
        }
    }


    /**
     * Only the start notice goes to the base service, and only while app.curRunningStatus is not
     * 2. The other codes are posted on EventBus, with 999002 and 999003 both mapped to
     * auctionUpdateRank. Codes with no case are ignored.
     */
    private void handleAuctionEvent(MsgInfo message) {
        switch (message.getT1()) {
            //拍卖开始通知 999000
            case 999000:
                if (app.curRunningStatus != 2) {
                    app.getBaseService().handleNotice(NotifyType.auctionStartNotice.ordinal(), new Object[]{message});
                }
                break;
            case 999001:
                //拍卖开始 999001
                EventBus.getDefault().post(new EventBase(NotifyType.auctionStart.ordinal(), message));
                break;
            case 999002:
                EventBus.getDefault().post(new EventBase(NotifyType.auctionUpdateRank.ordinal(), message));
                break;
            case 999003:
                EventBus.getDefault().post(new EventBase(NotifyType.auctionUpdateRank.ordinal(), message));
                break;
            case 999004:
                //竞拍结果通知 999004
                EventBus.getDefault().post(new EventBase(NotifyType.auctionResults.ordinal(), message));
                break;
            case 999005:
                // 抓取结果通知 999005
                EventBus.getDefault().post(new EventBase(NotifyType.auctionGameResults.ordinal(), message));
                break;
            case 999006:
                EventBus.getDefault().post(new EventBase(NotifyType.auctionGameStatuesUpdate.ordinal(), message));
                break;

        }

    }

    @Override
    public void onMessageReceived(MsgInfo message) {

        // nowTime, msgTime and timeOffset are used only by the log line below. That line is
        // written whether or not App.DEBUG is set.
        long nowTime = TimeUtils.getCurrentTime();
        long msgTime = message.getTime();

        long  timeOffset=  AppGlobals.serverTimeOffset;
        //check message time
        if ((TimeUtils.getCurrentTime() -message.getTime()+AppGlobals.serverTimeOffset)>1000*30) {
            }

            Log.d(TAG, "onMsgReceived: "+" utils time :" + nowTime +"infoTime "+ msgTime+" timeOffset : "+timeOffset);
        // A t0 with no case here, such as the 222 used by the live start and stop messages, is
        // dropped.
        switch (message.getT0()) {
            //游戏消息
            case 100:
                handleGameResult(message);
                break;
            //房间事件
            case 101:
                handleUserEvent(message);
                break;
            //直播间聊天消息
            case 102:
                handleChatReceive(message);
                break;
            //操作
            case 111:
                handleActionCatch(message);
                break;
            case 888:
                handleCoinEvent(message);
                break;
            case 999:
                handleAuctionEvent(message);
                break;
            case 1000:
                handleBaji(message);
                break;
        }

    }

    /**
     * Only t1 111000 is forwarded, as gameActionCatch.
     */
    private void handleActionCatch(MsgInfo message) {
        int t1 = message.getT1();
        switch (t1) {
            case 111000:
                app.doAction(MsgType.gameActionCatch.ordinal(), message);
                break;
        }
    }

    /**
     * 888000 goes to app.doAction, while the two result codes are posted on EventBus as the single
     * and group variants.
     */
    private void handleCoinEvent(MsgInfo message) {
        int t1 = message.getT1();
        switch (t1) {
            case 888000:
                app.doAction(MsgType.gameDoCoin.ordinal(), message);
                message.getData();
                break;
            case 888001:
                EventBus.getDefault().post(new EventBase(NotifyType.gameResultSingle.ordinal(), message));
                break;
            case 888002:
                EventBus.getDefault().post(new EventBase(NotifyType.gameResultGroup.ordinal(), message));
                break;
        }
    }


    /**
     * Sends t0 101 with t1 101002 to the room's group and identifies the room by its mid, as both
     * the id and its string name. On the receiving side, handleUserEvent has no case for 101002.
     */
    public void sendRoomStatus(RoomInfo room) {
        MsgInfo msg = ImClient.getInstance(context).buildBaseMsg();
        msg.setT0(101);
        msg.setT1(101002);
        msg.setObjId(room.getMid());
        msg.setObjName(String.valueOf(room.getMid()));
        ImClient.getInstance(context).sendGroup(msg, room.getIm_group_id());
    }


    /**
     * Fills a new user object from app.createUserinfo with the sender's uid, nickname and header.
     * Other fields keep whatever createUserinfo set.
     */
    public UserBaseInfo toUserInfo(MsgInfo info) {
        UserBaseInfo baseInfo = app.createUserinfo();
        baseInfo.setUid(info.getuId());
        baseInfo.setNickName(info.getNickName());
        baseInfo.setHeader(info.getHeader());
        return baseInfo;
    }


    //用户进入
    public void sendUserIn(RoomInfo room) {
        // Carries t0 101 with t1 100, which receivers dispatch as gameUserIn. Unlike sendUserOut,
        // this method does not check for a null room.
        MsgInfo msg = ImClient.getInstance(context).buildBaseMsg();
        msg.setT0(101);
        msg.setT1(100);
        msg.setObjId(room.getMid());
        msg.setObjName(String.valueOf(room.getMid()));
        ImClient.getInstance(context).sendGroup(msg, room.getIm_group_id());
    }

    public void sendUserOut(RoomInfo room) {
        // A null room sends nothing. The leave notice (t1 103, received as gameUserOut) goes out
        // before quitGroup leaves the group it is addressed to.
        if (room != null) {
            MsgInfo msg = ImClient.getInstance(context).buildBaseMsg();
            msg.setT0(101);
            msg.setT1(103);
            msg.setObjId(room.getMid());
            msg.setObjName(String.valueOf(room.getMid()));
            ImClient.getInstance(context).sendGroup(msg, room.getIm_group_id());
            ImClient.getInstance(context).quitGroup(room.getIm_group_id());
        }

    }

    //发消息
    public void sendChat(String content, long roomId, String groupId) {
        // Sent with t0 102, which receivers forward as gameChatReceive whatever the t1 is. The
        // text travels unchanged as the data string.
        MsgInfo msg = ImClient.getInstance(context).buildBaseMsg();
        msg.setT0(102);
        msg.setT1(1);
        msg.setObjId(roomId);
        msg.setObjName(String.valueOf(roomId));
        msg.setData(content);
        ImClient.getInstance(context).sendGroup(msg, groupId);
    }

    /**
     * The baji time is wrapped in a BajiInfo and sent as its JSON under t0 1000 and t1 1. That t1
     * is the only baji code handleBaji forwards.
     */
    public void sendBaji(int bajiTime, String groupId) {
        BajiInfo baji = new BajiInfo();
        baji.setBajiTime(bajiTime);
        MsgInfo msg = ImClient.getInstance(context).buildBaseMsg();
        msg.setT0(1000);
        msg.setT1(1);
        msg.setData(baji.toJsonStr());
        ImClient.getInstance(context).sendGroup(msg, groupId);
    }

    /**
     * Carries no data, only the codes.
     */
    public void sendBajiStop(String groupId) {
        MsgInfo msg = ImClient.getInstance(context).buildBaseMsg();
        msg.setT0(1000);
        msg.setT1(2);
        ImClient.getInstance(context).sendGroup(msg, groupId);
    }

    //开始直播
    public void sendLiveStart(String targetId) {
        // Goes to one target, not a group. onMessageReceived has no case for t0 222, so this
        // handler drops such messages if it receives them.
        MsgInfo msg = ImClient.getInstance(context).buildBaseMsg();
        msg.setT0(222);
        msg.setT1(222001);
        ImClient.getInstance(context).sendC2C(msg, targetId);
    }

    //停止直播
    public void sendLiveStop(String targetId) {
        // Uses the same one-to-one channel as sendLiveStart, with t1 222002.
        MsgInfo msg = ImClient.getInstance(context).buildBaseMsg();
        msg.setT0(222);
        msg.setT1(222002);
        ImClient.getInstance(context).sendC2C(msg, targetId);
    }


}
