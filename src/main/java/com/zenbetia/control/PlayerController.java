package com.zenbetia.control;

import android.content.Context;

import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;

/**
 * Holds the machine id and the pay token of the current round, and sends the machine's commands
 * for the Zego player (ZenbeTiaView): each goes to the machine as a C2C IM message, t0 100,
 * objName the command, data the pay token.
 */
public class PlayerController {

    public static final int MSG_TYPE_CONTROL = 100;

    private static PlayerController instance;
    private final Context context;
    private long mid;
    private String payToken;

    private PlayerController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PlayerController getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerController(context);
        }
        return instance;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void moveForward() {
        send("moveForward");
    }

    public void moveBackward() {
        send("moveBackward");
    }

    public void moveLeft() {
        send("moveLeft");
    }

    public void moveRight() {
        send("moveRight");
    }

    public void enableVideo() {
        send("enableVideo");
    }

    public void enableAudio() {
        send("enableAudio");
    }

    public void switchCamera() {
        send("switchCamera");
    }

    private void send(String command) {
        MsgInfo msgInfo = ImClient.getInstance(context).buildBaseMsg();
        msgInfo.setT0(MSG_TYPE_CONTROL);
        msgInfo.setObjId(mid);
        msgInfo.setObjName(command);
        msgInfo.setData(payToken);
        ImClient.getInstance(context).sendC2CById(msgInfo, mid);
    }
}
