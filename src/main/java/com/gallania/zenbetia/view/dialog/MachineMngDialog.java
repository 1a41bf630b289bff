/*
 * Offers two management actions for the WwjInfo given through setWwjInfo. Each action is sent
 * through the ImMessageHandler singleton, using the machine id as a string. Every click that
 * reaches onClick, on either button or not, ends with dismiss.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.zenbetia.bean.WwjInfo;
import com.gallania.zenbetia.pay.ImMessageHandler;

import lib.frame.module.ui.BindView;

public class MachineMngDialog extends BaseDialog {

    @BindView(click = true, value = R.id.dlg_wwj_mng_set_base_img)
    private TextView setBaseImgButton;

    @BindView(click = true, value = R.id.dlg_wwj_mng_restart)
    private TextView restartButton;

    private WwjInfo wwjInfo;

    public MachineMngDialog(@NonNull Context context) {
        super(context);
    }

    public MachineMngDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MachineMngDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_wwj_mng;
    }

    /**
     * Must be called before a button is tapped, because onClick reads wwjInfo.getMachine_id()
     * without a null check.
     */
    public void setWwjInfo(WwjInfo wwjInfo) {
        this.wwjInfo = wwjInfo;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if(v == restartButton) {
            // restartButton sends a live-start message and setBaseImgButton a live-stop message.
            // The id becomes a String by concatenation with an empty string.
            ImMessageHandler.getInstance(context).sendLiveStart(wwjInfo.getMachine_id() + "");
        } else if(v == setBaseImgButton) {
            ImMessageHandler.getInstance(context).sendLiveStop( wwjInfo.getMachine_id() + "");
        }
        dismiss();
    }
}
