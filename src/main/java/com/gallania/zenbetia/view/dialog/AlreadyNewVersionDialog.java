/*
 * Shows a dialog that fills the whole screen and closes when its close image is tapped. The layout
 * comes from getLayoutId, BindView with click = true binds the close ImageView and registers it
 * for clicks, and onClick dismisses the dialog when that view is the source.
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
import lib.frame.util.DisplayUtils;

public class AlreadyNewVersionDialog extends BaseDialog {
    @BindView(id = R.id.iv_close, click = true)
    ImageView closeButton;

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView and sizes rootView to the screen width and height stored in
        // DisplayUtils.
        DisplayUtils.setViewSize(rootView, DisplayUtils.screenWidth, DisplayUtils.screenHeight);
    }

    public AlreadyNewVersionDialog(@NonNull Context context) {
        super(context);
    }

    public AlreadyNewVersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AlreadyNewVersionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_already_new_version;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are compared by reference, so only the bound close image dismisses; other clicks
        // fall through to super.onClick alone.
        if (v == closeButton) {
            dismiss();
        }
    }
}
