/*
 * Prompt shown when the user lacks gold, giving two ways to get more. The invite button opens
 * InviteActivity and the charge button opens MyGoldActivity, each then dismissing the dialog,
 * while the close view only dismisses.
 */
package com.gallania.amazing.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.amazing.page.activity.personal.InviteActivity;
import com.gallania.amazing.page.activity.personal.MyGoldActivity;

import lib.frame.module.http.HttpHelper;
import lib.frame.module.ui.OnClick;

/**
 * Description: 无有金币提醒页面
 */
public class NoGoldDialog extends BaseDialog implements View.OnClickListener, HttpHelper.OnHttpCallBack {

    public NoGoldDialog(@NonNull Context context) {
        super(context);
    }

    public NoGoldDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoGoldDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_nogold;
    }

    @Override
    @OnClick({R.id.dlg_invitecode_close, R.id.dlg_nogold_invite, R.id.dlg_nogold_charge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_invitecode_close:
                dismiss();
                break;
            // Both navigation cases cast the context to BaseActivity, so this dialog must be
            // created with such an activity.
            case R.id.dlg_nogold_invite:
                ((BaseActivity) context).openActivity(InviteActivity.class);
                // Dismissed right after starting the activity, so the prompt is gone when the user
                // returns.
                dismiss();
                break;
            case R.id.dlg_nogold_charge:
                ((BaseActivity) context).openActivity(MyGoldActivity.class);
                dismiss();
                break;
        }
    }
}
