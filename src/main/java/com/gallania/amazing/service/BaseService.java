/*
 * Long-running started service that, on its first start command, sets up app base data, the sound,
 * pay and IM singletons, logs into IM when a user session exists, and registers for push. It
 * registers itself on the App object so other code can reach it, for example to pass auction-start
 * notices to handleNotice, which queues them in one shared global window. checkMachineStatus
 * drives a polling loop. It sends a machine-status request through the lazily built HTTP helper
 * and posts a delayed handler message that calls it again later. The answer arrives in
 * onHttpCallBack, which passes it to handleMachineInfo to sound an alert for machines reporting a
 * bad status.
 */
package com.gallania.amazing.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.gallania.amazing.base.App;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.bean.GameRecordInfo;
import com.gallania.amazing.db.record.GameRecordDb;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.constant.TaskType;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.pay.AppConfigApi;
import com.gallania.zenbetia.pay.ImMessageHandler;
import com.gallania.zenbetia.pay.PayManager;
import com.gallania.zenbetia.pay.SoundManager;
import com.gallania.zenbetia.bean.MachineInfo;
import com.gallania.zenbetia.bean.WwjInfo;
import com.gallania.zenbetia.view.dialog.GlobalMsgWindow;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;

public class BaseService extends Service implements HttpHelper.OnHttpCallBack {
    private Context context;
    private App app;
    private boolean initialized;
    private com.gallania.amazing.http.HttpHelper httpHelper;

    /**
     * Lazily creates one helper with this service as callback, so every request answer comes back
     * to onHttpCallBack. context is only set in onStartCommand, so this must not be called before
     * the first start command.
     */
    public com.gallania.amazing.http.HttpHelper getHttpHelper() {
        if (this.httpHelper == null) {
            this.httpHelper = new com.gallania.amazing.http.HttpHelper(this.context);
            this.httpHelper.setOnHttpCallBack(this);
        }
        return this.httpHelper;
    }

    private GlobalMsgWindow auctionDialog;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Context and app are refreshed, and the service is re-registered on App, on every start
        // command. The initialized flag keeps the one-time setup (managers, IM login, push) from
        // running again on repeated start commands to the same instance.
        this.context = this;
        app = (App) this.context.getApplicationContext();
        app.setBaseService(this);
        if (!initialized) {
            this.initialized = true;
            initBaseData();
            initManagers();
            initPending();
            initOptional();
            registerXgPush();
        }
        if (intent != null) {
            String key = intent.getStringExtra("key");
            Object[] values = null;
            if (!TextUtils.isEmpty(key)
                    && intent.getSerializableExtra("values") != null) {
                values = (Object[]) intent.getSerializableExtra("values");
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the
        // redelivered intent may then be null, which is why the intent is null-checked above.
        return Service.START_STICKY;
    }

    /**
     * Only the auction-start notice is handled, and only while a main activity exists; values[0]
     * must then be a MsgInfo. The window is built once with whichever activity is current at that
     * moment and reused afterwards, and messages are queued in it rather than shown directly.
     */
    public void handleNotice(final int key, final Object[] values) {
        if (key == NotifyType.auctionStartNotice.ordinal() && app.getMainActivity() != null) {
            MsgInfo msgInfo = (MsgInfo) values[0];
            if (auctionDialog == null) {
                auctionDialog = new GlobalMsgWindow(app.getCurActivity());
            }
            auctionDialog.enqueue(msgInfo);
        }
    }

    private void initBaseData() {
        app.initBaseFile();
        Utils.init(app);
    }

    /**
     * Order matters: ImClient must be initialized with its app id and account type before loginIm
     * tries to log in.
     */
    private void initManagers() {
        SoundManager.getInstance(context);
        PayManager.getInstance(context);
        ImMessageHandler.getInstance(context);
        ImClient.getInstance(context).init(ImClient.appId, ImClient.accountType);
        loginIm();
    }

    /**
     * Logs the session user into IM, so that room, auction and game messages reach the app.
     */
    public void loginIm() {
        // With no logged-in session nothing happens, so this has to be called again once the user
        // logs in. The uid is sent as a string together with the user's IM token, and no result
        // callback is passed.
        if (app.isLogin()) {
            ImClient.getInstance(context).login(String.valueOf(app.getUserInfo().getUid()), app.getUserInfo().getIm_token(), null);
        }
    }

    private void initPending() {
    }

    private void initOptional() {
    }

    private void registerXgPush() {
        XGPushConfig.enableDebug(getApplicationContext(), false);
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }

    /**
     * Reacts only to the machine-status task, turning each delayed message into the next poll.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == TaskType.doCheckMachineStatues.ordinal()){
                checkMachineStatus();
            }
        }
    };

    private List<GameRecordInfo> gameRecords = new ArrayList<>();
    /**
     * Answers with this request id delete the oldest game record: first its file, then its
     * database row, then its list entry at index 0.
     */
    private final int recordReqId = 312;

    public void checkMachineStatus(){
        // Polls only for logged-in users whose AppGlobals.userType is 1. The hasMessages check
        // keeps a second loop from starting, so calling this while a check is already scheduled
        // does nothing. Each run sends one request and schedules the next one 300000 ms (five
        // minutes) later.
        if (app.isLogin()&&AppGlobals.userType==1&&!handler.hasMessages(TaskType.doCheckMachineStatues.ordinal())) {
            AppConfigApi.getMachineAllAction(ApiCode.getWwjStatues.ordinal(),app.getUserInfo().getUid()+"",getHttpHelper());
            handler.sendEmptyMessageDelayed(TaskType.doCheckMachineStatues.ordinal(), 300000L);
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        // The switch and the if below both run for every answer, so each request id is checked
        // against both the record id and the machine-status code.
        switch (reqId) {
            case recordReqId:
                FileUtils.deleteFile(gameRecords.get(0).getRecordFilePath());
                GameRecordDb.getInstance(context).deleteByIndex(gameRecords.get(0).getIndex());
                gameRecords.remove(0);
                break;
            default:
                break;
        }
        if (reqId==ApiCode.getWwjStatues.ordinal()){
            handleMachineInfo((MachineInfo) httpResult.getResults());
        }
    }

    /**
     * Merges the problem machines and the normal machines into one list, skipping either part when
     * it is null. A null response plays nothing. The sound plays once per machine whose stream0,
     * IM or machine status is 0, or whose stream0_and_isadd_wawa status is 0 or 2, so three such
     * machines play it three times.
     */
    protected void handleMachineInfo(MachineInfo machineInfo){
        List<WwjInfo> mList = new ArrayList<>();
        if (machineInfo!=null){
            if (machineInfo.getDie_or_has_question_machine()!=null) {
                mList.addAll(machineInfo.getDie_or_has_question_machine());
            }
           if (machineInfo.getNormal_machine()!=null){
               mList.addAll(machineInfo.getNormal_machine());
           }
            //异常情况泡泡声音
            for (int i=0;i<mList.size();i++){
                WwjInfo wwjInfo = mList.get(i);
                if (wwjInfo.getMachine_stream0_status()==0||wwjInfo.getMachine_im_status()==0||wwjInfo.getMachine_status()==0||wwjInfo.getMachine_stream0_and_isadd_wawa_status()==0||wwjInfo.getMachine_stream0_and_isadd_wawa_status()==2){
                    SoundManager.getInstance(context).playPaopao();
                }
            }
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {

    }

    /**
     * Failed requests are ignored. Polling still continues because the next message was posted
     * before the request was sent.
     */
    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
    }
}
