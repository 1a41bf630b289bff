/*
 * Result dialog shown after a lost round, offering a replay with a countdown. The caller sets
 * csid, catchInfo and enable, then calls updateResult, which either hides the replay button or
 * starts a handler loop that relabels it once a second and dismisses when time runs out. Every
 * dismissal stops that loop and sends the delete-countdown request. The cancelOnDismiss flag, set
 * by each exit path, decides whether a cancel event is also posted on the EventBus.
 */
package com.gallania.amazing.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.Bindable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmDialog;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.databinding.DlgFailBinding;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.constant.MsgType;
import com.gallania.zenbetia.constant.NotifyType;
import com.zenbetia.bean.ResultInfo;

import lib.frame.bean.EventBase;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 游戏失败页面
 */
public class FailDialog extends BaseMvvmDialog<DlgFailBinding> {
    @BindView(id = R.id.dlg_fail_again)
    private TextView tvAgain;
    private int remainSeconds;
    private boolean enable = false;
    private final int countdownMsg = 0x83;
    private long csid;
    private ResultInfo resultInfo;
    private String catchInfo;
    /**
     * True when dismissal counts as giving up, so dismiss posts the cancel event; replay, timeout
     * and a positive room bid clear it.
     */
    private boolean cancelOnDismiss = true;

    /**
     * Created on the constructing thread's looper; each countdownMsg redraws the label and
     * reschedules itself every 1000 ms.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case countdownMsg:
                    tvAgain.setText(context.getString(R.string.dlg_fail_again) + "(" + remainSeconds + ")");
                    remainSeconds--;
                    // The label shows the value before it is decremented. With ban_time 2 the
                    // ticks show 2, 1, 0 and -1, and the tick that leaves -2 dismisses without the
                    // cancel event.
                    if (remainSeconds < -1) {
                        cancelOnDismiss = false;
                        dismiss();
                    } else {
                        cancelOnDismiss = true;
                        handler.sendEmptyMessageDelayed(countdownMsg, 1000);
                    }
                    break;
            }
        }
    };

    public FailDialog(@NonNull Context context) {
        super(context);
    }

    public FailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public void setCatchInfo(String isCatch){
        this.catchInfo = isCatch;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        dialogWidth = context.getResources().getDimensionPixelOffset(R.dimen.new_250px);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_fail;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setViewModel(this);
    }

    @Override
    @OnClick({R.id.dlg_invitecode_close, R.id.dlg_fail_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_invitecode_close:
                dismiss();
                break;
            case R.id.dlg_fail_again:
                // Cleared first so the dismiss below does not post the cancel event on top of the
                // replay action.
                cancelOnDismiss = false;
                app.doAction(MsgType.gameAgain.ordinal(), null);
                dismiss();
                break;
        }
    }

    public FailDialog setEnable(boolean enable) {
        this.enable = enable;
        notifyPropertyChanged(BR.enable);
        return this;
    }

    @Bindable
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void dismiss() {
        // Removing pending ticks stops the handler from calling dismiss again after the dialog is
        // gone.
        handler.removeMessages(countdownMsg);
        AmazingApi.deleteGameResultCountdown(ApiCode.gameDeleteResult.ordinal(), csid, catchInfo, getHttpHelper());
        if (cancelOnDismiss) {
            EventBus.getDefault().post(new EventBase(NotifyType.gameBajiCancel.ordinal()));
        }
        super.dismiss();
    }

    public void updateResult(ResultInfo resultInfo, RoomInfo roomInfo) {
        this.resultInfo = resultInfo;
        // A positive bid hides and disables replay and stops any countdown. Otherwise the
        // countdown starts only if setEnable(true) came earlier, since enable is read here.
        if (roomInfo.getBid() > 0) {
            tvAgain.setEnabled(false);
            tvAgain.setVisibility(View.INVISIBLE);
            handler.removeMessages(countdownMsg);

            cancelOnDismiss = false;
        } else {
            if (enable) {
                tvAgain.setVisibility(View.VISIBLE);
                tvAgain.setEnabled(true);
                remainSeconds = resultInfo.getBan_time();
                handler.sendEmptyMessage(countdownMsg);
            }
        }
    }
}
