/*
 * Confirmation dialog for leaving the game: the close, cancel and ok views all end in dismiss, and
 * only ok first reports its id to the listener held by the base dialog, so the caller acts on the
 * exit.
 */
package com.gallania.amazing.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseDialog;

import lib.frame.module.ui.OnClick;

/**
 * Description: 退出游戏页面
 */
public class ExitDialog extends BaseDialog {

    public ExitDialog(@NonNull Context context) {
        super(context);
    }

    public ExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ExitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_exit;
    }

    @Override
    @OnClick({R.id.dlg_exit_close, R.id.dlg_exit_cancel, R.id.dlg_exit_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            // Ok has no break: after notifying the listener it falls through to the dismiss shared
            // with close and cancel.
            case R.id.dlg_exit_ok:
                if (listener != null) {
                    listener.onDialogAction(R.id.dlg_exit_ok);
                }
            case R.id.dlg_exit_close:
            case R.id.dlg_exit_cancel:
                dismiss();
                break;
        }
    }
}
