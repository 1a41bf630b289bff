/*
 * Runs WeChat and QQ login through the UMeng share SDK, then exchanges the SDK's tokens with the
 * app's server. A click on either button first asks for storage permissions. Once they are
 * granted, it starts OAuth through UMShareAPI with this activity as the UMAuthListener, and
 * onActivityResult hands the platform's reply back to the SDK so those callbacks fire. onComplete
 * sends access_token, openid and unionid to the login API under one request code. onHttpCallBack
 * then sends the user to PhoneActivity when no mobile is on file, or to MainActivity otherwise.
 * The loading dialog shown in onStart is dismissed on SDK error or cancel, or when the HTTP
 * request finishes.
 */
package com.gallania.amazing.page.activity.login;

import android.Manifest.permission;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.permission.PermissionCallback;
import com.gallania.amazing.permission.PermissionHelper;
import com.gallania.amazing.databinding.LoginActivityBinding;
import com.gallania.amazing.page.activity.main.MainActivity;

import java.util.Map;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;
import lib.frame.util.Logger;
import lib.frame.util.SpUtils;

public class LoginActivity extends BaseMvvmActivity<LoginActivityBinding> implements UMAuthListener {

    private static final int REQUEST_CODE_UNUSED = 13;
    /**
     * Request code for both the QQ and the WeChat login calls, so the three HTTP callbacks below
     * handle both platforms through the same case.
     */
    private static final int REQUEST_QQ_LOGIN = 12;

    @Override
    protected void initLayout() {
        super.initLayout();
        // Assigned after super, so this value replaces any layoutId the base class set.
        layoutId = R.layout.a_login;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Exposes this activity to the layout as its viewModel, so the layout can reach its public
        // methods.
        binding.setViewModel(this);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        fullScreen();
        setStatusBar(this, true);
    }

    @Override
    @OnClick({R.id.a_login_wechat, R.id.a_login_qq})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.a_login_wechat:
                // Auth only starts once both storage permissions are granted; on denial nothing
                // happens.
                PermissionHelper.requestPermissions(this, new PermissionCallback() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        //授权登录
                        if (!UMShareAPI.get(mContext).isAuthorize(mContext, SHARE_MEDIA.WEIXIN)) {
                            UMShareAPI.get(mContext).doOauthVerify(mContext, SHARE_MEDIA.WEIXIN, LoginActivity.this);
                        } else {
                            // An existing WeChat authorization is removed rather than reused;
                            // onComplete treats any action other than 0 as the end of that removal
                            // and starts doOauthVerify again, so each login gets fresh tokens.
                            UMShareAPI.get(mContext).deleteOauth(mContext, SHARE_MEDIA.WEIXIN, LoginActivity.this);
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                    }
                }, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.a_login_qq:
                PermissionHelper.requestPermissions(this, new PermissionCallback() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // Unlike WeChat, QQ starts verification without checking for an existing
                        // authorization.
                        UMShareAPI.get(mContext).doOauthVerify(mContext, SHARE_MEDIA.QQ, LoginActivity.this);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                    }
                }, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the platform app's result to the SDK; the SDK uses it to deliver onComplete,
        // onError or onCancel to this listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Stays visible through the HTTP login that onComplete starts; onHttpFinishCallBack
        // dismisses it.
        showLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        switch (platform) {
            case QQ:
                Logger.info(TAG, data.keySet().toString());
                // Reads the same three keys as the WeChat branch; a missing key is passed on as
                // null.
                AmazingApi.loginByQq(REQUEST_QQ_LOGIN, data.get("access_token"), data.get("openid"), data.get("unionid"), getHttpHelper());
                break;

            case WEIXIN:
                // Action 0 is the only case that logs in; any other action comes back to
                // verification.
                if (action == 0) {
                    Logger.info(TAG, data.keySet().toString());
                    AmazingApi.loginByWechat(REQUEST_QQ_LOGIN, data.get("access_token"), data.get("openid"), data.get("unionid"), getHttpHelper());
                }else{
                    UMShareAPI.get(mContext).doOauthVerify(mContext, SHARE_MEDIA.WEIXIN,LoginActivity.this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Null check because the dialog may never have been created if onStart did not run.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqNum, String resInfo, Object dataBean, HttpResult<T> t) {
        super.onHttpCallBack(resultType, reqNum, resInfo, dataBean, t);
        switch (reqNum) {
            case REQUEST_QQ_LOGIN:
                // The server's user replaces the current one only when a mobile is already on
                // file; otherwise it is handed to PhoneActivity.
                UserInfo r = (UserInfo) HttpResult.getResults(t);
                // The login type is whatever the API call returned as dataBean, cast to int;
                // PhoneActivity uses type 1 to offer a skip.
                r.setLoginType((int) dataBean);
                UserInfo user = app.getUserInfo();
                // The invite code is copied onto the current app user before the branch, so it is
                // set in both paths.
                user.setInvite_code(r.getInvite_code());
                if (TextUtils.isEmpty(r.getMobile())) {
                    // Passes r as the first argument, which PhoneActivity.initParams reads as its
                    // UserInfo.
                    openActivity(PhoneActivity.class, r);
                } else {
                    // Caches the mobile under "user_mobile", the same key PhoneActivity writes
                    // after a phone is bound.
                    SpUtils.getInstance(mContext).putString("user_mobile",r.getMobile());
                    app.setUserInfo(r);
                    openActivity(MainActivity.class);
                    // Finishing removes this screen, so back from MainActivity does not return to
                    // login.
                    finish();
                }
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqNum, String resInfo, Object dataBean, HttpResult<T> t) {
        super.onHttpFinishCallBack(resultType, reqNum, resInfo, dataBean, t);
        switch (reqNum) {
            case REQUEST_QQ_LOGIN:
                // Runs after both success and error, so the dialog is dismissed whatever the
                // outcome.
                if (loadingDialog != null) loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqNum, String resInfo, Object dataBean, HttpResult<T> t) {
        super.onHttpErrorCallBack(resultType, reqNum, resInfo, dataBean, t);
        switch (reqNum) {
            case REQUEST_QQ_LOGIN:
                Log.d(TAG, "onHttpErrorCallBack: ");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance obtained for this activity.
        UMShareAPI.get(this).release();
    }
}
