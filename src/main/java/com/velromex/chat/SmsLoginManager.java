/*
 * Runs SMS-code sign-in through the TLS login and account helpers, then logs into the IM SDK with
 * the signature the login helper holds. `init` must run before any request, because it creates
 * both helpers. `requestSmsCode` stores the number and starts the login flow, and `verifyCode`
 * sends the entered code to either the login helper or the registration helper, depending on
 * `registerFlow`. Login failure code 229 switches to registration for the same number. Both a
 * completed login and a completed registration end in `loginIm`.
 */
package com.velromex.chat;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import lib.frame.util.DisplayUtils;
import lib.frame.base.AppBase;

import tencent.tls.platform.TLSAccountHelper;
import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSLoginHelper;
import tencent.tls.platform.TLSSmsLoginListener;
import tencent.tls.platform.TLSSmsRegListener;
import tencent.tls.platform.TLSUserInfo;

/**
 * @description: 短信验证码登陆
 */
public class SmsLoginManager {

    private static final String TAG = SmsLoginManager.class.getSimpleName();
    private static SmsLoginManager instance;
    private String mobile;
    /**
     * Reset to false by each `requestSmsCode` and set to true only by login error 229; it decides
     * which helper `verifyCode` uses.
     */
    private boolean registerFlow;
    /**
     * Kept as passed in; it is used to initialise the IM SDK and to show the toasts after login.
     */
    private Context context;
    private AppBase appBase;

    private SmsLoginManager(Context context) {
        this.context = context;
        this.appBase = (AppBase) context.getApplicationContext();
    }

    private TLSAccountHelper accountHelper;
    private TLSLoginHelper loginHelper;

    private TLSSmsLoginListener smsLoginListener = new TLSSmsLoginListener() {
        @Override
        public void OnSmsLoginAskCodeSuccess(int reaskDuration, int expireDuration) {

        }

        @Override
        public void OnSmsLoginReaskCodeSuccess(int reaskDuration, int expireDuration) {

        }

        @Override
        public void OnSmsLoginVerifyCodeSuccess() {
            // 验证成功 登录
            loginHelper.TLSSmsLogin(mobile, smsLoginListener);
        }

        @Override
        public void OnSmsLoginSuccess(TLSUserInfo tlsUserInfo) {
            log("");
            loginIm(tlsUserInfo);
        }

        @Override
        public void OnSmsLoginFail(TLSErrInfo tlsErrInfo) {
            // 直接根据错误码进入注册流程
            switch (tlsErrInfo.ErrCode) {
                // Only error code 229 starts registration: the flag is flipped so the next
                // `verifyCode` goes to the account helper, and a registration code is requested
                // for the same number. Every other code ends the flow silently.
                case 229:

                    registerFlow = true;
                    // 请求注册验证码
                    accountHelper.TLSSmsRegAskCode(mobile, smsRegListener);

                    break;
                default:
                    break;
            }
        }

        @Override
        public void OnSmsLoginTimeout(TLSErrInfo tlsErrInfo) {
            log("请求验证码超时");
        }
    };

    private TLSSmsRegListener smsRegListener = new TLSSmsRegListener() {
        @Override
        public void OnSmsRegAskCodeSuccess(int reaskDuration, int expireDuration) {
            log("验证码请求成功");
            // 请求验证码成功, 请输入验证码
        }

        @Override
        public void OnSmsRegReaskCodeSuccess(int reaskDuration, int expireDuration) {
            log("");
        }

        @Override
        public void OnSmsRegVerifyCodeSuccess() {
            log("验证码验证成功");
            // 验证成功, 提交注册
            accountHelper.TLSSmsRegCommit(smsRegListener);
        }

        @Override
        public void OnSmsRegCommitSuccess(TLSUserInfo tlsUserInfo) {
            log("");
            // 注册成功
            loginIm(tlsUserInfo);
        }

        @Override
        public void OnSmsRegFail(TLSErrInfo tlsErrInfo) {
            // 注册失败
            log("" + tlsErrInfo.Msg);
        }

        @Override
        public void OnSmsRegTimeout(TLSErrInfo tlsErrInfo) {
            log("请求验证码超时");
        }
    };

    /**
     * The signature always comes from `loginHelper`, including after registration; IM login errors
     * and profile errors are ignored, and success shows two toasts, the second with the nickname.
     */
    private void loginIm(TLSUserInfo userInfo) {
        String uid = userInfo.identifier;
        String userSig = loginHelper.getUserSig(uid);
        TIMManager.getInstance().login(uid, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                DisplayUtils.showToast(context, "");
                TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(TIMUserProfile result) {
                        DisplayUtils.showToast(context, result.getNickName() + "");
                    }
                });
            }
        });
    }

    public void requestSmsCode(String mobile) {
        this.registerFlow = false;
        this.mobile = mobile;
        // `loginHelper` is null until `init` has run.
        loginHelper.TLSSmsLoginAskCode(mobile, smsLoginListener);
    }

    public void verifyCode(String code) {
        if (registerFlow) {
            accountHelper.TLSSmsRegVerifyCode(code, smsRegListener);
        } else {
            loginHelper.TLSSmsLoginVerifyCode(code, smsLoginListener);
        }
    }

    /**
     * Unlike `ImClient.init`, this has no main-process check; it overwrites `ImClient`'s static
     * ids, passes the account type to the SDK as a string, and initialises both TLS helpers with
     * the app's version name.
     */
    public void init(int appId, int accountType) {
        ImClient.appId = appId;
        ImClient.accountType = accountType;
        TIMSdkConfig config = new TIMSdkConfig(ImClient.appId)
                .setAccoutType(ImClient.accountType + "")
                .enableCrashReport(false)
                .enableLogPrint(true)
                .setLogLevel(AppBase.DEBUG ? TIMLogLevel.DEBUG : TIMLogLevel.OFF);
        TIMManager.getInstance().init(context, config);

        accountHelper = TLSAccountHelper.getInstance()
                .init(
                        appBase,
                        ImClient.appId,
                        ImClient.accountType,
                        appBase.getPackageInfo().versionName);
        loginHelper = TLSLoginHelper.getInstance()
                .init(
                        appBase,
                        ImClient.appId,
                        ImClient.accountType,
                        appBase.getPackageInfo().versionName);
    }

    private void log(Object msg) {
        if (AppBase.DEBUG) {
            Log.i(TAG, TAG + "   " + msg);
            Log.i(AppBase.TAG, TAG + "    " + msg);
        }
    }

    /**
     * Lazily created; the first caller's context is the one kept for all later use.
     */
    public static SmsLoginManager getInstance(Context context) {
        if (null == instance) {
            instance = new SmsLoginManager(context);
        }
        return instance;
    }
}
