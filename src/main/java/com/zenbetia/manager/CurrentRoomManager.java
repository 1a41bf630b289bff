package com.zenbetia.manager;

import android.content.Context;

import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;

/**
 * Holds the room (machine id) being played and the pay token of the current round, and sends the
 * machine's commands for the TX player: each goes to the machine as a C2C IM message, t0 100,
 * objName the command, data the pay token.
 */
public class CurrentRoomManager {

    public static final int MSG_TYPE_CONTROL = 100;

    private static CurrentRoomManager instance;
    private final Context context;
    private long roomId;
    private String payToken;

    private CurrentRoomManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CurrentRoomManager getInstance(Context context) {
        if (instance == null) {
            instance = new CurrentRoomManager(context);
        }
        return instance;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void moveLeft() {
        send("moveLeft");
    }

    public void moveRight() {
        send("moveRight");
    }

    public void moveUp() {
        send("moveUp");
    }

    public void moveDown() {
        send("moveDown");
    }

    public void startVideo() {
        send("startVideo");
    }

    public void stopVideo() {
        send("stopVideo");
    }

    private void send(String command) {
        MsgInfo msgInfo = ImClient.getInstance(context).buildBaseMsg();
        msgInfo.setT0(MSG_TYPE_CONTROL);
        msgInfo.setObjId(roomId);
        msgInfo.setObjName(command);
        msgInfo.setData(payToken);
        ImClient.getInstance(context).sendC2CById(msgInfo, roomId);
    }
}
