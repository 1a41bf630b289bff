// Stand-in for Tencent IM SDK (com.tencent.imsdk): a conversation with one user (C2C) or group.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(msg, this, true, callBack);
    }

    /** Online-only messages: not kept for an addressee who is not logged in. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(msg, this, false, callBack);
    }
}
