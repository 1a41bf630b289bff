/*
 * Wraps the IM SDK in one shared client that sends and receives chat messages as JSON text and
 * mirrors the connection state in a single `loggedIn` flag. `init` must run first: it configures
 * the SDK and registers the receive, status, connection and group listeners once. `login` then
 * stores the signature and sets `loggedIn`, and that flag gates sending, joining groups and member
 * counts. Outgoing messages start from `buildBaseMsg`, go out as a JSON text element, and have
 * their final status handed back to `messageListener` on the main thread. Incoming text elements
 * are unescaped, parsed back into `MsgInfo` and passed to `dispatchReceived`.
 */
package com.velromex.chat;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.velromex.bean.MsgInfo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.ArrayList;
import java.util.List;

import lib.frame.util.DisplayUtils;
import lib.frame.util.TimeUtils;
import lib.frame.util.Logger;
import lib.frame.util.SystemUtils;
import lib.frame.base.AppBase;
import lib.frame.logic.JsonParser;

/**
 * @description: 即时通讯服务
 */
public class ImClient {
    /**
     * 初始化
     */
    public static final int STATE_IDLE = 0;
    /**
     * 请求连接
     */
    public static final int STATE_CONNECTING = 1;
    /**
     * 在线
     */
    public static final int STATE_ONLINE = 2;

    /**
     * 错误
     */
    public static final int STATE_ERROR = 3;

    /**
     * Created lazily by `getInstance` and then shared, so every caller works on the same flags,
     * signature and listeners.
     */
    protected static ImClient instance;


    protected AppBase appBase;
    /**
     * Static and shared with `SmsLoginManager`, whose `init` also writes it and `accountType`; the
     * value set last is the one both classes read.
     */
    public static int appId = 0;

    public static int accountType = 0;

    protected static final String TAG = ImClient.class.getSimpleName();
    /**
     * Cached SDK singleton; `init` and `registerListeners` call `TIMManager.getInstance()`
     * directly, which yields this same manager.
     */
    protected TIMManager imManager;
    protected MessageListener messageListener;
    protected GroupJoinListener groupJoinListener;

    protected String userSig = "";
    /**
     * Set true by a successful login or by `onConnected`, and false by login errors, `logout`,
     * disconnects, forced offline or an expired signature; it therefore follows the connection as
     * well as the login result.
     */
    protected boolean loggedIn;
    /**
     * Guards `registerListeners` so the listeners and user config are installed at most once per
     * instance.
     */
    protected boolean listenersRegistered;

    protected ImClient(Context context) {
        // The application context must be an `AppBase`, or the cast throws `ClassCastException`.
        appBase = (AppBase) context.getApplicationContext();
        imManager = TIMManager.getInstance();

    }

    protected void log(Object msg) {
        if (AppBase.DEBUG) {
            Logger.info(TAG, TAG + "   " + msg);
        }
    }

    /**
     * 获取实例
     *
     * @param context 上下文
     * @return 当前类对象
     */
    public static ImClient getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance whatever
        // context they pass.
        if (null == instance) {
            instance = new ImClient(context);
        }
        return instance;
    }

    /**
     * 初始化im
     *
     * @param appId       注册后，腾讯分配的应用ID
     * @param accountType 接入服务类型
     */
    public void init(int appId, int accountType) {
        // Outside the main process this method does nothing, so the SDK is neither configured nor
        // given listeners there.
        if (SystemUtils.isMainProcess(appBase)) {
            // Assigns the shared static fields through the instance, so `SmsLoginManager` reads
            // these same values.
            this.appId = appId;
            this.accountType = accountType;
            TIMSdkConfig config = new TIMSdkConfig(appId)
                    .enableCrashReport(false)
                    .enableLogPrint(AppBase.DEBUG)
                    .setLogLevel(AppBase.DEBUG ? TIMLogLevel.DEBUG : TIMLogLevel.OFF)
                    .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/justfortest/");
            // The SDK is initialised before `registerListeners`, so the user config built there is
            // applied to an already-initialised manager.
            TIMManager.getInstance().init(appBase, config);
            registerListeners();
        }
    }

    /**
     * 登录
     *
     * @param identifier 用户信息
     * @param userSig    用户签名
     */
    public void login(String identifier, String userSig, final LoginCallback callback) {
        if (SystemUtils.isMainProcess(appBase)) {
            this.userSig = userSig;
            // The result arrives asynchronously; `callback` is invoked only on success, and a
            // failure goes only to `handleError`, which may log the whole app out.
            imManager.login(identifier, userSig, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    loggedIn = false;
                    handleError(i, s);
                }

                @Override
                public void onSuccess() {
                    loggedIn = true;
                    Logger.info(TAG, "");
                    if (null != callback) {
                        callback.onLoginSuccess();
                    }
                }
            });
        }
    }

    /**
     * 登出
     */
    public void logout() {
        if (null != imManager) {
            // The SDK logout is only requested while logged in, yet `userSig` is cleared on every
            // path, including when the SDK reports an error.
            if (loggedIn) {
                imManager.logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        userSig = "";
                        handleError(i, s);
                    }

                    @Override
                    public void onSuccess() {
                        userSig = "";
                    }
                });
            } else {
                userSig = "";
            }
            // Cleared at once, before the asynchronous SDK logout completes, so sends issued from
            // now on are reported as failed rather than attempted.
            loggedIn = false;
        }
    }

    /**
     * 获取用户签名
     *
     * @return 用户签名
     */
    public String getUserSig() {
        return userSig;
    }

    /**
     * 初始化监听器
     */
    protected void registerListeners() {
        if (SystemUtils.isMainProcess(appBase)) {

            if (listenersRegistered) {
                return;
            }
            listenersRegistered = true;

            //设置新消息监听器
            TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> list) {
                    // Walks every element of every message; only `Text` elements are handled and
                    // all other element types are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getElementCount(); j++) {
                            //获取当前元素的类型
                            switch (list.get(i).getElement(j).getType()) {
                                case Text:
                                    TIMTextElem textElem = (TIMTextElem) list.get(i).getElement(j);
                                    // Reverses three HTML entities before JSON parsing, e.g.
                                    // `{&quot;a&quot;:1}` becomes `{"a":1}`; any other entity is
                                    // left as it is.
                                    String text = textElem.getText().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"");
                                    Logger.info(TAG, "" + text);
                                    MsgInfo msgBean = JsonParser.getInstance().fromJson(text, MsgInfo.class);
                                    // When `fromJson` yields null the element is dropped, and
                                    // `dispatchReceived` is not called for it.
                                    if (null != msgBean) {
                                        //时间戳是到秒
                                        msgBean.setTime(list.get(i).timestamp() * 1000L);
                                        // Only group conversations receive a group id (the
                                        // conversation peer); one-to-one messages leave it unset.
                                        if (list.get(i).getConversation().getType() == TIMConversationType.Group) {
                                            //群聊会话
                                            msgBean.setGroupId(list.get(i).getConversation().getPeer());
                                        }
                                        dispatchReceived(msgBean);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    return false;
                }
            });

            // The status listener routes a forced offline and an expired signature to
            // `appBase.logout()`; the connection listener copies connectivity into `loggedIn`.
            TIMUserConfig timUserConfig = new TIMUserConfig()
                    .setUserStatusListener(new TIMUserStatusListener() {
                        @Override
                        public void onForceOffline() {
                            //被踢下线
                            loggedIn = false;
                            appBase.logout();
                        }

                        @Override
                        public void onUserSigExpired() {
                            loggedIn = false;
                            appBase.logout();
                        }
                    }).setConnectionListener(new TIMConnListener() {
                        @Override
                        public void onConnected() {
                            loggedIn = true;
                        }

                        @Override
                        public void onDisconnected(final int code, final String desc) {
                            loggedIn = false;
                        }

                        @Override
                        public void onWifiNeedAuth(final String name) {
                            loggedIn = false;
                        }
                    });

            timUserConfig.setGroupEventListener(new TIMGroupEventListener() {
                @Override
                public void onGroupTipsEvent(final TIMGroupTipsElem timGroupTipsElem) {
                    String tipType = timGroupTipsElem.getTipsType().name();
                    switch (tipType) {
                        case "CancelAdmin":
                        case "SetAdmin":
                        case "Quit":
                        case "Join":
                        case "Kick":
                        default:
                            return;
                    }
                }
            });
            // 群组资料选项
            TIMGroupSettings groupSettings = new TIMGroupSettings();
            TIMGroupSettings.Options option = new TIMGroupSettings.Options();
            option.setFlags(0x104L);
            groupSettings.setGroupInfoOptions(option);
            timUserConfig.setGroupSettings(groupSettings);
            // The message-extension wrapper replaces the config so that the storage switch is
            // included; the wrapped object is the one that must be passed to `setUserConfig`.
            timUserConfig = new TIMUserConfigMsgExt(timUserConfig)
                    //关闭消息存储
                    .enableStorage(false);
            // Applied last, so it carries the status, connection, group-event, group-settings and
            // storage choices built above.
            TIMManager.getInstance().setUserConfig(timUserConfig);

        }
    }

    /**
     * Fills the sender fields from `appBase.getUserInfo()`, which must be non-null here. Type 1
     * marks an outgoing message, while `dispatchReceived` marks incoming ones 0.
     */
    public MsgInfo buildBaseMsg() {
        MsgInfo msgInfo = new MsgInfo();
        //当前消息为我发出
        msgInfo.setMsgType(1);
        msgInfo.setBelongUid(appBase.getUserInfo().getUid());
        msgInfo.setHeader(appBase.getUserInfo().getHeader());
        msgInfo.setNickName(appBase.getUserInfo().getNickName());
        msgInfo.setuId(appBase.getUserInfo().getUid());
        msgInfo.setTime(TimeUtils.getCurrentTime());
        return msgInfo;
    }

    /**
     * Puts the same text in both `data` and `msgContent`, and sends it one-to-one with the numeric
     * uid as the peer.
     */
    public void sendText(String text, long chatWithUid) {
        MsgInfo msgInfo = buildBaseMsg();
        msgInfo.setChatWithUid(chatWithUid);
        msgInfo.setData(text);
        msgInfo.setMsgContent(text);
        sendC2CById(msgInfo, chatWithUid);
    }

    /**
     * 单独启动一个线程来处理相关事务
     */
    protected void sendAsync(final MsgInfo msgInfo) {
        // `doInBackground` returns the captured `msgInfo` unchanged; the task exists so that
        // `onPostExecute` hands the result to `messageListener` on the main thread, whatever
        // thread the SDK callback ran on.
        AsyncTask<MsgInfo, Void, MsgInfo> task = new AsyncTask<MsgInfo, Void, MsgInfo>() {
            @Override
            protected MsgInfo doInBackground(MsgInfo... params) {
                return resultOf(params);
            }

            @Override
            protected void onPostExecute(MsgInfo msgInfo) {
                deliver(msgInfo);
            }

            protected MsgInfo resultOf(MsgInfo... params) {
                return msgInfo;
            }

            protected void deliver(MsgInfo msgInfo) {
                super.onPostExecute(msgInfo);
                if (null != messageListener) {
                    messageListener.onSendResult(msgInfo);
                }
            }
        };
        task.execute(msgInfo);
    }

    /**
     * 发送消息
     *
     * @param msgInfo
     * @param peer    发送到的目标
     * @param type    会话类型：单聊、群聊
     * @param onlineOnly 是否只是在线消息
     */
    private void sendMessage(final MsgInfo msgInfo, final String peer, TIMConversationType type, boolean onlineOnly) {
        // When not logged in, nothing is sent: the message is marked status 3 and reported through
        // the same path as an SDK failure.
        if (loggedIn) {
            TIMMessage msg = new TIMMessage();
            //添加文本内容
            TIMTextElem text = new TIMTextElem();
            // The whole `MsgInfo` is serialised into a single text element, which the receive
            // listener parses back with `JsonParser`.
            text.setText(msgInfo.toJsonStr());
            msg.addElement(text);
            Logger.info(TAG, "msg send  --  " + text.getText());
            TIMValueCallBack callBack = new TIMValueCallBack() {
                @Override
                public void onError(int i, String s) {
                    //发送消息失败
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    msgInfo.setMsgStatus(3);
                    sendAsync(msgInfo);
                    handleError(i, s);
                }

                @Override
                public void onSuccess(Object o) {
                    onSendSuccess((TIMMessage) o);
                }

                public void onSendSuccess(TIMMessage msg) {
                    log("----发送消息成功----Success----");
                    msgInfo.setMsgStatus(2);
                    sendAsync(msgInfo);
                    //发送消息成功
                }
            };
            // `onlineOnly` chooses `sendOnlineMessage` instead of `sendMessage` on the same
            // conversation.
            if (!onlineOnly) {
                imManager.getConversation(type, peer).sendMessage(msg, callBack);
            } else {
                imManager.getConversation(type, peer).sendOnlineMessage(msg, callBack);
            }
        } else {
            msgInfo.setMsgStatus(3);
            sendAsync(msgInfo);
        }
    }

    /**
     * 发送到个人
     *
     * @param msgInfo
     * @param peer
     */
    public void sendC2C(MsgInfo msgInfo, String peer) {
        // Concatenating with an empty string turns a null peer into the text "null" instead of
        // passing null to the SDK.
        sendMessage(msgInfo, "" + peer, TIMConversationType.C2C, false);
    }

    public void sendC2CById(MsgInfo msgInfo, long peer) {
        sendMessage(msgInfo, "" + peer, TIMConversationType.C2C, false);
    }

    /**
     * 发送到群
     *
     * @param msgInfo
     * @param peer
     */
    public void sendGroup(MsgInfo msgInfo, String peer) {
        sendMessage(msgInfo, peer, TIMConversationType.Group, false);
    }

    /**
     * 发送只在线消息到个人
     *
     * @param msgInfo
     * @param peer
     */
    public void sendOnlineC2C(MsgInfo msgInfo, long peer) {
        sendMessage(msgInfo, "" + peer, TIMConversationType.C2C, true);
    }


    /**
     * 发送只在线消息到群
     *
     * @param message
     * @param group
     */
    public void sendOnlineGroup(MsgInfo message, String group) {
        sendMessage(message, group, TIMConversationType.Group, true);
    }


    /**
     * 发送应答
     *
     * @param msgInfo
     */
    public void onSendAck(MsgInfo msgInfo) {

    }

    /**
     * 接收到信息
     *
     * @param msgInfo
     */
    public void dispatchReceived(MsgInfo msgInfo) {
        // A received message is claimed for the current user and marked type 0; a null message
        // only shows a toast.
        if (null != msgInfo) {
            msgInfo.setBelongUid(appBase.getUserInfo().getUid());
            msgInfo.setMsgType(0);
            if (messageListener != null) {
                messageListener.onMessageReceived(msgInfo);
            }
        } else {
            DisplayUtils.showToast(appBase, "");
        }
    }

    /**
     * 设置消息监听器
     *
     * @param listener 消息监听器
     */
    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    /**
     * 设置加入群组监听器
     *
     * @param listener 监听器
     */
    public void setGroupJoinListener(GroupJoinListener listener) {
        this.groupJoinListener = listener;
    }

    /**
     * 过滤消息
     * @param msg
     * @return
     */
    public MsgInfo filter(MsgInfo msg) {
        // Returns its argument unchanged.
        return msg;
    }

    public interface MessageListener {

        /**
         * 接收到消息
         *
         * @param msgInfo
         */
        public void onMessageReceived(MsgInfo msgInfo);


        /**
         * 发送消息
         * @param msgInfo
         */
        public void onSendResult(MsgInfo msgInfo);
    }

    /**
     * 加入群组
     *
     * @param groupId 群组id
     */
    public void joinGroup(String groupId) {
        // Does nothing unless logged in; on success it notifies `groupJoinListener` if one is set,
        // and on error it calls `handleError`.
        if (loggedIn) {
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    handleError(code, desc);
                    TimeUtils.sleep(9L);
                }

                @Override
                public void onSuccess() {
                    if (null != groupJoinListener) {
                        groupJoinListener.onJoinSuccess();
                    }
                }
            });
        }
    }

    /**
     * Requests public info for this one group and reports the member count of the first result;
     * errors, an empty result and a logged-out state never reach `callback`.
     */
    public void getGroupMemberCount(String groupId, final GroupMemberCountCallback callback) {
        if (loggedIn) {
            List<String> groupIds = new ArrayList<String>();
            groupIds.add(groupId);
            TIMGroupManagerExt.getInstance().getGroupPublicInfo(groupIds, new TIMValueCallBack() {
                @Override
                public void onError(int code, String msg) {
                    Logger.info(TAG, "获取成员数失败" + code + " " + msg);
                }

                @Override
                public void onSuccess(Object data) {
                    onMemberInfo((List<TIMGroupDetailInfo>) data);
                }

                public void onMemberInfo(List<TIMGroupDetailInfo> data) {
                    if (null != data && data.size() > 0) {
                        if (null != callback) {
                            callback.onMemberCount(data.get(0).getMemberNum());
                        }
                    }
                }
            });
        }
    }

    public interface LoginCallback {
        public void onLoginSuccess();
    }

    public interface GroupJoinListener {
        public void onJoinSuccess();
    }

    public interface GroupMemberCountCallback {
        public void onMemberCount(long count);
    }

    /**
     * 退出群组
     *
     * @param groupId
     */
    public void quitGroup(String groupId) {
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                handleError(code, desc);
            }

            @Override
            public void onSuccess() {
                log("退出聊天室成功");
            }
        });
    }

    /**
     * 获取已经加入的群组列表
     */
    public void loadGroupList() {
        // For each group the SDK returns, this calls `quitGroup`, so a successful run leaves every
        // joined group; a listing error is ignored.
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(Object data) {
                onGroupList((List<TIMGroupBaseInfo>) data);
            }

            public void onGroupList(List<TIMGroupBaseInfo> data) {
                for (int i = 0; i < data.size(); i++) {
                    quitGroup(data.get(i).getGroupId());
                }
            }
        });
    }


    /**
     * 处理错误
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    private void handleError(int code, String msg) {
        // Codes strictly between 70000 and 80000 (70001 to 79999) and the five listed codes log
        // the whole app out; e.g. 70001 logs out but 70000 does not. Every code is logged.
        if ((code > 70000 && code < 80000) || code == 6013 || code==6014 || code==6208 || code==6207 || code==6206) {
            appBase.logout();
        }
        log(code + "" + msg);
    }


}
