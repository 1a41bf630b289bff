/*
 * Invite prompt with a spinning light behind it. initView starts an endless rotation and installs
 * a dismiss listener that stops it and opens a SignInDialog, so every way of closing leads to
 * sign-in. The share button opens InviteActivity before closing, which requires the dialog's
 * context to be a BaseActivity.
 */
package com.gallania.amazing.view.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.amazing.page.activity.personal.InviteActivity;
import com.gallania.zenbetia.view.dialog.SignInDialog;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * Description: 邀请提示页面
 */
public class InviteTipDialog extends BaseDialog {
    public InviteTipDialog(@NonNull Context context) {
        super(context);
    }

    public InviteTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InviteTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @BindView(id = R.id.light_bg)
    ImageView lightBg;
    private ObjectAnimator rotateAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_invite_tip;
    }

    @Override
    protected void initView() {
        super.initView();
        // Any other dismiss listener set later would replace this one and drop both the animator
        // cancel and the sign-in step.
        setOnDismissListener(dialog -> {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            new SignInDialog(context).show();
        });
        // 0 to 359 degrees over 5000 ms, with a linear interpolator and repeat count -1
        // (ValueAnimator.INFINITE), gives a constant spin of about one turn every 5 seconds.
        rotateAnimator = ObjectAnimator.ofFloat(lightBg, "rotation", 0, 359);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    @Override
    @OnClick({R.id.dlg_invitecode_close, R.id.dlg_invite_tip_close, R.id.dlg_invite_tip_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_invitecode_close:
            case R.id.dlg_invite_tip_close:
                // rotateAnimator.cancel() is also called from the dismiss listener, which covers every
                // close path.
                if(rotateAnimator != null){
                    rotateAnimator.cancel();
                }
                dismiss();
                break;
            // The cast throws ClassCastException if the dialog was built on a context that is not
            // a BaseActivity.
            case R.id.dlg_invite_tip_share:
                ((BaseActivity) context).openActivity(InviteActivity.class);
                dismiss();
                break;
        }
    }
}
