/*
 * Shows a timed recharge offer for a room and starts a WeChat or Alipay payment through the
 * backend. bindRoom fills the hint, sets the countdown from the room's game time, and starts a
 * one-second tick on tickHandler; when the count reaches zero the dialog dismisses itself. A pay
 * button sets paid and requests an order with the room's recharge id. onHttpCallBack then hands
 * the response to PayManager for the matching payment SDK. dismiss always stops the countdown and,
 * unless a pay button was tapped, posts a gameBajiCancel event on EventBus.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.amazing.bean.RechargeInfo;
import com.gallania.amazing.bean.RoomDetail;
import com.gallania.amazing.bean.WxPayInfo;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.pay.PayManager;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

import org.greenrobot.eventbus.EventBus;

public class RechargeDialog extends BaseDialog {

    /**
     * Request ids passed to AmazingApi and matched in onHttpCallBack to tell the responses apart.
     */
    private static final int REQ_ALIPAY = 1234;
    private static final int REQ_WECHAT = 1235;
    private static final int REQ_RECHARGE_ORDER = 1236;
    @BindView(id = R.id.dlg_recharge_time_count)
    private TextView countText;

    @BindView(id = R.id.dlg_recharge_hint)
    private TextView hintText;

    @BindView(click = true, id = R.id.dlg_recharge_close)
    private ImageView closeButton;

    @BindView(click = true, id = R.id.dlg_recharge_wechat)
    private ImageView wechatButton;

    @BindView(click = true, id = R.id.dlg_recharge_alipay)
    private ImageView alipayButton;

    private RoomDetail roomDetail;

    /**
     * Set as soon as a pay button is tapped, before any payment result arrives. Its only effect is
     * to suppress the cancel event in dismiss.
     */
    private boolean paid;

    public RechargeDialog(@NonNull Context context) {
        super(context);
    }

    public RechargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RechargeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_recharge;
    }

    private int remainSeconds;

    private final int tickWhat = 1241;
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case tickWhat: {
                    // Each tick decrements before showing. For example, with a game time of 10 the
                    // dialog shows 10s at bind and 9s after one second. The tenth tick shows 0s
                    // and dismisses. A game time of 0 shows -1s on the first tick and dismisses.
                    remainSeconds--;
                    countText.setText(remainSeconds+"s");
                    if(remainSeconds > 0) {
                        tickHandler.sendEmptyMessageDelayed(tickWhat, 1000);
                    } else {
                        dismiss();
                    }
                }
                break;
            }
        }
    };

    /**
     * Writes to hintText and countText, so the views must already be bound. Calling it again
     * resets remainSeconds, but the hasMessages check keeps a second tick chain from starting.
     */
    public void bindRoom(RoomDetail roomDetail) {
        this.roomDetail = roomDetail;
        hintText.setText(this.roomDetail.getRecharge_text());

        remainSeconds = roomDetail.getGame_time();
        countText.setText(remainSeconds + "s");

        if(tickHandler.hasMessages(tickWhat) == false) {
            tickHandler.sendEmptyMessageDelayed(tickWhat, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if(v == closeButton) {
            dismiss();
        } else if(v == wechatButton) {
            paid = true;
            // The payment order is requested by recharge id. The reply comes back in
            // onHttpCallBack under REQ_WECHAT or REQ_ALIPAY.
            AmazingApi.payWithWechat(REQ_WECHAT, roomDetail.getRecharge_id(), getHttpHelper());
        } else if(v == alipayButton) {
            AmazingApi.payWithAlipay(REQ_ALIPAY,  roomDetail.getRecharge_id(), getHttpHelper());
            paid = true;
        }
    }

    @Override
    public void dismiss() {
        // Stopping the tick first keeps a queued tick from updating the views or calling dismiss
        // again after the dialog closes.
        tickHandler.removeMessages(tickWhat);
        super.dismiss();

        // 未支付就关闭时发出取消事件
        if(paid == false) {
            EventBus.getDefault().post(
                    new EventBase(NotifyType.gameBajiCancel.ordinal())
            );
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);

        switch (reqId) {
            case REQ_WECHAT:
                // The result is cast to the type each request returns: WxPayInfo for the WeChat
                // order, and a String for the Alipay order.
                PayManager.getInstance(context).payWithWeChat((WxPayInfo) HttpResult.getResults(httpResult));
                break;
            case REQ_ALIPAY:
                PayManager.getInstance(context).payWithAlipay((String) HttpResult.getResults(httpResult));
                break;
            case REQ_RECHARGE_ORDER: {
                RechargeInfo results = (RechargeInfo) httpResult.getResults();
                tickHandler.removeMessages(tickWhat);
                dismiss();
            }
                break;
        }
    }
}
