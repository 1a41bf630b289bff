/*
 * Gift dialog bound to itself as view model, showing the user's gold from getGold. The close view
 * and the gift button only dismiss it. Whatever way it closes, the dismiss listener opens an
 * InviteTipDialog, which in turn opens a sign-in dialog when it closes, so the three show in
 * sequence.
 */
package com.gallania.amazing.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmDialog;
import com.gallania.amazing.databinding.DlgGiftBinding;

import lib.frame.module.ui.OnClick;

/**
 * Description: 礼品页面
 */
public class GiftDialog extends BaseMvvmDialog<DlgGiftBinding> {
    public GiftDialog(@NonNull Context context) {
        super(context);
    }

    public GiftDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GiftDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_gift;
    }

    @Override
    protected void initView() {
        super.initView();
        // A dialog holds one dismiss listener, so setting another from outside would drop the step
        // to the invite tip dialog.
        setOnDismissListener(dialog -> {
            new InviteTipDialog(context).show();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setViewModel(this);
    }

    @Override
    @OnClick({R.id.dlg_sign_close, R.id.dlg_gift_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_sign_close:
            // The gift button has no action of its own here; it closes like the close view and so
            // also triggers the next dialog.
            case R.id.dlg_gift_btn:
                dismiss();
                break;
        }
    }

    /**
     * Read from the app session on each call, so the layout shows the gold held when it evaluates.
     */
    public long getGold(){
        return app.getUserInfo().getGold();
    }
}
