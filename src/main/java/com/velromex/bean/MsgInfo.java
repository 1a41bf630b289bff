package com.velromex.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One IM message. Its JSON (toJsonStr) is the text of every IM message: t0/t1 say what it is, t2,
 * objId and objName what it is about, data carries its content. kind says whether data is text,
 * an image (MsgImgInfo JSON) or a voice clip (MsgVoiceInfo JSON).
 */
public class MsgInfo implements Serializable {

    public static final int KIND_TEXT = 0;
    public static final int KIND_IMG = 1;
    public static final int KIND_VOICE = 2;

    private static final AtomicLong nextIndex = new AtomicLong(System.currentTimeMillis());

    private int t0;
    private int t1;
    private long t2;
    private long objId;
    private String objName;
    private String data;
    private String groupId;
    private long time;
    private long uId;
    private String nickName;
    private String header;
    private int type;
    private int kind = KIND_TEXT;
    private long chatWithUid;
    private String msgContent;

    /**
     * Local only: the key in this device's message list and store, 1 for mine, 0 received, the
     * send status (0 new, 1 uploading, 2 sent, 3 failed), the user it belongs to.
     */
    private transient long index = nextIndex.incrementAndGet();
    private transient int msgType;
    private transient int msgStatus;
    private transient long belongUid;
    private transient Object object;

    public int getT0() {
        return t0;
    }

    public void setT0(int t0) {
        this.t0 = t0;
    }

    public int getT1() {
        return t1;
    }

    public void setT1(int t1) {
        this.t1 = t1;
    }

    public long getT2() {
        return t2;
    }

    public void setT2(long t2) {
        this.t2 = t2;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
        object = null;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getuId() {
        return uId;
    }

    public void setuId(long uId) {
        this.uId = uId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
        object = null;
    }

    public long getChatWithUid() {
        return chatWithUid;
    }

    public void setChatWithUid(long chatWithUid) {
        this.chatWithUid = chatWithUid;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getIndex() {
        return index;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public long getBelongUid() {
        return belongUid;
    }

    public void setBelongUid(long belongUid) {
        this.belongUid = belongUid;
    }

    /**
     * The content by kind: a MsgImgInfo or MsgVoiceInfo read from data, else the text itself.
     */
    public Object getObject() {
        if (object == null) {
            if (kind == KIND_IMG) {
                object = new Gson().fromJson(data, MsgImgInfo.class);
            } else if (kind == KIND_VOICE) {
                object = new Gson().fromJson(data, MsgVoiceInfo.class);
            } else {
                object = data;
            }
        }
        return object;
    }

    void setContent(int kind, Object object, String data) {
        this.kind = kind;
        this.data = data;
        this.object = object;
    }

    public String toJsonStr() {
        return new Gson().toJson(this);
    }
}
