/*
 * Daily sign-in dialog. initData requests the sign list, and the response is stored and only then
 * bound to the layout, which reads getSignList and getStatusBg. The sign button sends the sign
 * request only when canSign finds an entry with status 1. That response opens a SignSucDialog and
 * closes this one. Both responses arrive in onHttpCallBack and are told apart by the two request
 * ids.
 */
package com.gallania.amazing.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmDialog;
import com.gallania.amazing.bean.SignInfo;
import com.gallania.amazing.bean.SignResultInfo;
import com.gallania.amazing.databinding.DlgSignBinding;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;
import lib.frame.util.DisplayUtils;

/**
 * Description: 签到页面
 */
public class SignDialog extends BaseMvvmDialog<DlgSignBinding> {
    /**
     * Request ids passed to the API helper and matched in onHttpCallBack; they must stay distinct
     * so each response reaches its own branch.
     */
    private static final int REQ_SIGN_LIST = 0x7b;
    private static final int REQ_SIGN = 0x7c;
    private List<SignInfo> signList;

    public SignDialog(@NonNull Context context) {
        super(context);
    }

    public SignDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_sign;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fixes the root view to the new_310px width and lets content set the height.
        DisplayUtils.setViewSize(rootView, context.getResources().getDimensionPixelOffset(R.dimen.new_310px), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        super.initData();
        AmazingApi.loadSignList(REQ_SIGN_LIST, getHttpHelper());
    }

    @Override
    @OnClick({R.id.dlg_sign_close, R.id.dlg_sign_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_sign_close:
                dismiss();
                break;
            case R.id.dlg_sign_btn:
                // canSign is false until the list arrives, so early taps send nothing.
                if (canSign()) {
                    AmazingApi.saveSign(REQ_SIGN, getHttpHelper());
                }
                break;
        }
    }


    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        switch (reqId) {
            case REQ_SIGN_LIST:
                signList = (List<SignInfo>) HttpResult.getResults(httpResult);
                // The view model is bound only here, so the layout has no list data until the
                // response arrives.
                binding.setViewModel(this);
                break;
            case REQ_SIGN:
                SignResultInfo signResultInfo = (SignResultInfo) HttpResult.getResults(httpResult);
                // The follow-up dialog is skipped when the result is null or the activity is
                // finishing, but this dialog is dismissed either way.
                if (signResultInfo != null && !((Activity) context).isFinishing()) {
                    new SignSucDialog(context).setSignResult(signResultInfo).show();
                }
                dismiss();
                break;
        }
    }

    public List<SignInfo> getSignList() {
        return signList;
    }

    public Drawable getStatusBg(int status) {
        Drawable drawable;
        // Status 0 and any unknown value map to sign_after, 1 to sign_cur and 2 to sign_before.
        // Status 1 is also what canSign looks for.
        switch (status) {
            case 0:
                drawable = ContextCompat.getDrawable(context, R.mipmap.sign_after);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(context, R.mipmap.sign_cur);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(context, R.mipmap.sign_before);
                break;
            default:
                drawable = ContextCompat.getDrawable(context, R.mipmap.sign_after);
        }
        return drawable;
    }

    public boolean canSign() {
        // A null list means it is not loaded yet, so the result is false. An empty list also gives
        // false, since no entry has status 1.
        if (signList != null) {
            boolean enable = false;
            for (SignInfo signInfo : signList) {
                if (signInfo.getStatus() == 1) {
                    enable = true;
                    break;
                }
            }
            return enable;
        }
        return false;
    }
}
