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
        TIMManager.getInstance().send(msg, this, callBack);
    }

    /** Online-only messages: the hub keeps no offline store, so the same as sendMessage. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(msg, this, callBack);
    }
}
