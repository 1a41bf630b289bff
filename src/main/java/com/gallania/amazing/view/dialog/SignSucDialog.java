/*
 * Dialog confirming a sign-in, bound to itself so the layout reads the result and a sized avatar
 * URL. setSignResult must run before the dialog shows: it pushes the result's gold into the app
 * session and stores the result that getThumbUrl dereferences. Both close views only dismiss.
 */
package com.gallania.amazing.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.base.mvvm.BaseMvvmDialog;
import com.gallania.amazing.bean.SignResultInfo;
import com.gallania.amazing.databinding.SignSuccessDialogBinding;

import lib.frame.module.ui.OnClick;

/**
 * Description: 签到成功页面
 */
public class SignSucDialog extends BaseMvvmDialog<SignSuccessDialogBinding> {
    private SignResultInfo signResult;

    public SignSucDialog(@NonNull Context context) {
        super(context);
    }

    public SignSucDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignSucDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_sign_suc;
    }

    @Override
    protected void initView() {
        super.initView();
        // Full width with height set by content; gravity is left as the base dialog set it.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setViewModel(this);
    }

    @Override
    @OnClick({R.id.dlg_sign_close, R.id.dlg_sign_close_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_sign_close:
            case R.id.dlg_sign_close_btn:
                dismiss();
                break;
        }
    }

    public SignResultInfo getSignResult() {
        return signResult;
    }

    public SignSucDialog setSignResult(SignResultInfo mSignResultInfo) {
        // Gold is updated before the result is stored, so a null result throws here before
        // anything is kept.
        app.updateGold(mSignResultInfo.getGold());
        this.signResult = mSignResultInfo;
        return this;
    }

    public String getThumbUrl(){
        // Asks for a thumbnail of the result's thumb, sized to the new_140px dimension in pixels.
        return BaseView.getThumbnailUrlByWidth(signResult.getThumb(), context.getResources().getDimensionPixelOffset(R.dimen.new_140px));
    }
}
