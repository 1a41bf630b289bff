/*
 * A thin wrapper that forwards init, login, group calls and message building to the ImClient from
 * ImClient.getInstance. It also adapts ImClient's listeners: setMsgListener sends each received
 * message to onGroupMsg when it carries a groupId and to onSystemMsg otherwise, and drops send
 * results. setSignalListener maps the group-join callback to onJoinGroupSuccess.
 */
package com.velromex.manager;

import android.content.Context;

import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;

/**
 * IM for the machine-player view: the same session as ImClient, with group messages and
 * messages sent to this user told apart, and the group join reported as a signal.
 */
public class ImManager {

    private static ImManager instance;
    private ImClient imClient;

    private ImManager(Context context) {
        imClient = ImClient.getInstance(context);
    }

    /**
     * Only the context from the first call is used; every later call returns the same instance.
     */
    public static ImManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImManager(context);
        }
        return instance;
    }

    public void init(int appId, int accType) {
        imClient.init(appId, accType);
    }

    public void login(String userId, String userSig, ImCallback callback) {
        imClient.login(userId, userSig, callback);
    }

    public void release() {
        imClient.logout();
    }

    public void setSignalListener(final ImSignalListener listener) {
        // A null listener clears ImClient's join listener; otherwise a method reference forwards
        // each join.
        imClient.setGroupJoinListener(listener == null ? null : listener::onJoinGroupSuccess);
    }

    public void setMsgListener(final ImMsgListener listener) {
        imClient.setMessageListener(listener == null ? null : new ImClient.MessageListener() {
            @Override
            public void onMessageReceived(MsgInfo msgInfo) {
                // A message with any non-null groupId, even an empty one, counts as a group
                // message.
                if (msgInfo.getGroupId() != null) {
                    listener.onGroupMsg(msgInfo);
                } else {
                    listener.onSystemMsg(msgInfo);
                }
            }

            // Send results are ignored here, so callers of sendGroupMsg get no delivery report
            // through this class.
            @Override
            public void onSendResult(MsgInfo msgInfo) {
            }
        });
    }

    public void joinGroup(String groupId) {
        imClient.joinGroup(groupId);
    }

    public void quitGroup(String groupId) {
        imClient.quitGroup(groupId);
    }

    public MsgInfo newMsgInfo() {
        return imClient.buildBaseMsg();
    }

    public void sendGroupMsg(MsgInfo msgInfo, String groupId) {
        imClient.sendGroup(msgInfo, groupId);
    }

    public void getMemberCount(String groupId, ImClient.GroupMemberCountCallback callback) {
        imClient.getGroupMemberCount(groupId, callback);
    }

    /**
     * Adds nothing to ImClient.LoginCallback, so any ImCallback can be passed straight to
     * ImClient.login.
     */
    public interface ImCallback extends ImClient.LoginCallback {
    }

    public interface ImMsgListener {
        void onSystemMsg(MsgInfo msgInfo);

        void onGroupMsg(MsgInfo msgInfo);
    }

    public interface ImSignalListener {
        void onJoinGroupSuccess();
    }
}
