/*
 * Shows the dlg_handle_method layout with a close image. onClick first passes every click to
 * BaseDialog, then dismisses when the clicked view is the close button bound through @BindView
 * with click = true.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseDialog;

import lib.frame.module.ui.BindView;

public class HandleMethodDialog extends BaseDialog {

    @BindView(click = true, value = R.id.dlg_handle_method_close)
    private ImageView closeButton;

    public HandleMethodDialog(@NonNull Context context) {
        super(context);
    }

    public HandleMethodDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HandleMethodDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_handle_method;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Compares by identity with the bound field, so this works only after BaseDialog's binding
        // has filled closeButton.
        if(v == closeButton) {
            dismiss();
        }
    }
}
