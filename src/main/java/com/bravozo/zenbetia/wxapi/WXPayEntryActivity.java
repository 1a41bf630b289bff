/*
 * Receives WeChat payment results and rebroadcasts them as app events. The API object built in
 * onCreate handles the launch intent and any later one arriving through onNewIntent, calling back
 * onResp on this activity. onResp shows a toast, posts an EventBus event holding a NotifyType
 * ordinal, and then finishes. Incoming requests from WeChat are ignored.
 */
package com.bravozo.zenbetia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravozo.zenbetia.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallania.zenbetia.constant.NotifyType;

import lib.frame.util.DisplayUtils;
import lib.frame.util.Logger;
import lib.frame.bean.EventBase;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handed to the
        // WeChat API.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.debug(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Success posts paySuccess, while user cancellation and the general error code both post
        // payFail; any other code posts nothing and shows no toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new EventBase(NotifyType.paySuccess.ordinal()));
                DisplayUtils.showToast(this,R.string.tip_pay_suc);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                DisplayUtils.showToast(this,R.string.tip_pay_cancel);
                EventBus.getDefault().post(new EventBase(NotifyType.payFail.ordinal()));
                break;
            case BaseResp.ErrCode.ERR_COMM:
                DisplayUtils.showToast(this,R.string.tip_pay_fail);
                EventBus.getDefault().post(new EventBase(NotifyType.payFail.ordinal()));
                break;
            default:
                break;
        }
        // Runs for every code, including unmatched ones, so the activity closes after each
        // response.
        finish();
    }
}
