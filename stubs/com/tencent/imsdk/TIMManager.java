// Stand-in for Tencent IM SDK (com.tencent.imsdk): an in-process IM hub. One user logs in at a
// time; it joins and quits groups, and messages reach the registered listeners on the main thread.
// The server stand-in sends through serverSend: group messages reach the user when it has joined
// the group, C2C messages when it is the addressee. C2C messages a user sends reach the addressee
// when logged in, else at its next login; group messages the user sends go to nobody else here.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager instance = new TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, List<TIMMessage>> offline = new HashMap<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private TIMSdkConfig sdkConfig;
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * The context is ignored and the config only kept, so nothing is set up and the call always
     * returns true.
     */
    public synchronized boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public synchronized String getLoginUser() {
        return loginUser == null ? "" : loginUser;
    }

    public synchronized void login(String identifier, String userSig, final TIMCallBack callBack) {
        // Only emptiness is checked: the userSig is never verified, whereas the real SDK has the
        // server check it against the identifier and fails the login when they do not match.
        if (sdkConfig == null || TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            fail(callBack, ERR_INVALID_PARAMETERS, "sdk not initialized or empty identifier/userSig");
            return;
        }
        loginUser = identifier;
        // Only the connection and group event listeners are used by this hub; userStatusListener
        // is never called, so the force-offline and expired-signature events that the real SDK
        // reports never occur here.
        final TIMConnListener connListener = userConfig.connectionListener;
        main.post(() -> {
            if (connListener != null) {
                connListener.onConnected();
            }
            callBack.onSuccess();
        });
        List<TIMMessage> kept = offline.remove(identifier);
        if (kept != null) {
            for (TIMMessage msg : kept) {
                deliver(msg);
            }
        }
    }

    public synchronized void logout(final TIMCallBack callBack) {
        if (loginUser == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        loginUser = null;
        main.post(callBack::onSuccess);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /**
     * The server side's way in: delivers one text message in conversation (type, peer).
     *
     * @return whether the logged-in user gets it
     */
    public static boolean serverSend(TIMConversationType type, String peer, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.sentIn(new TIMConversation(type, peer));
        return instance.deliver(msg);
    }

    synchronized boolean deliver(TIMMessage msg) {
        TIMConversation conv = msg.getConversation();
        boolean reaches = loginUser != null && (conv.getType() == TIMConversationType.C2C
                ? loginUser.equals(conv.getPeer())
                : groupMembers(conv.getPeer()).contains(loginUser));
        if (reaches) {
            final List<TIMMessageListener> listeners = new ArrayList<>(messageListeners);
            final List<TIMMessage> msgs = Collections.singletonList(msg);
            main.post(() -> {
                for (TIMMessageListener listener : listeners) {
                    listener.onNewMessages(msgs);
                }
            });
        }
        return reaches;
    }

    synchronized void send(TIMMessage msg, TIMConversation conv, boolean keep, final TIMValueCallBack<TIMMessage> callBack) {
        if (loginUser == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(conv.getPeer())) {
            fail(callBack, ERR_INVALID_PARAMETERS, "empty peer");
            return;
        }
        msg.sentIn(conv);
        main.post(() -> callBack.onSuccess(msg));
        if (conv.getType() == TIMConversationType.C2C && !deliver(msg) && keep) {
            List<TIMMessage> kept = offline.get(conv.getPeer());
            if (kept == null) {
                kept = new ArrayList<>();
                offline.put(conv.getPeer(), kept);
            }
            kept.add(msg);
        }
    }

    synchronized void joinGroup(String groupId, TIMCallBack callBack) {
        if (loginUser == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            fail(callBack, ERR_INVALID_PARAMETERS, "empty group id");
            return;
        }
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groups.put(groupId, members);
        }
        members.add(loginUser);
        tip(TIMGroupTipsType.Join);
        main.post(callBack::onSuccess);
    }

    synchronized void quitGroup(String groupId, TIMCallBack callBack) {
        if (loginUser == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!groupMembers(groupId).remove(loginUser)) {
            fail(callBack, 10007, "not a member of group " + groupId);
            return;
        }
        tip(TIMGroupTipsType.Quit);
        main.post(callBack::onSuccess);
    }

    /** How many have joined the group. */
    public synchronized long getGroupMemberCount(String groupId) {
        return groupMembers(groupId).size();
    }

    private Set<String> groupMembers(String groupId) {
        Set<String> members = groupId == null ? null : groups.get(groupId);
        return members == null ? new LinkedHashSet<String>() : members;
    }

    /** The groups the logged-in user is in. */
    public synchronized List<String> getJoinedGroups() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : groups.entrySet()) {
            if (loginUser != null && e.getValue().contains(loginUser)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    synchronized boolean isLoggedIn() {
        return loginUser != null;
    }

    private void tip(TIMGroupTipsType type) {
        final TIMGroupEventListener listener = userConfig.groupEventListener;
        if (listener != null) {
            final TIMGroupTipsElem elem = new TIMGroupTipsElem(type);
            main.post(() -> listener.onGroupTipsEvent(elem));
        }
    }

    void fail(final TIMCallBack callBack, final int code, final String desc) {
        main.post(() -> callBack.onError(code, desc));
    }

    void fail(final TIMValueCallBack<?> callBack, final int code, final String desc) {
        main.post(() -> callBack.onError(code, desc));
    }
}
