/*
 * Starts payments through two SDKs from one shared instance. payWithAlipay runs the Alipay PayTask
 * on an IO thread, then on the main thread maps the returned status to a toast and an EventBus
 * paySuccess or payFail event. payWithWeChat copies server-issued fields into a PayReq and hands
 * it to the WeChat API created in the constructor. The rest of the app learns the outcome only
 * through EventBase events or toasts, not through return values.
 */
package com.gallania.zenbetia.pay;

import android.content.Context;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.bravozo.zenbetia.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.WxPayInfo;
import com.gallania.zenbetia.constant.NotifyType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import lib.frame.util.DisplayUtils;
import lib.frame.bean.EventBase;

import org.greenrobot.eventbus.EventBus;

public class PayManager {
    /**
     * Writes only when App.DEBUG is set, and logs the same message under this class's TAG and
     * under App.TAG.
     */
    protected void log(Object msg) {
        if (App.DEBUG) {
            Log.i(TAG, "" + TAG + "   " + msg);
            Log.i(App.TAG, "" + TAG + "    " + msg);
        }
    }

    private static final String TAG = ImMessageHandler.class.getSimpleName();
    private static PayManager instance;
    private App app;
    private Context context;

    /**
     * Lazy singleton: the first call's context is kept, and later context arguments are ignored.
     */
    public static PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager(context);
        }
        return instance;
    }

    private PayManager(Context context) {
        this.context = context;
        // The application context is cast to App, so the app's Application class must be App or
        // this throws ClassCastException.
        this.app = ((App) context.getApplicationContext());

        wxApi = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", false);
    }

    private IWXAPI wxApi;

    public void payWithAlipay(final String orderInfo) {

        // PayTask.payV2 blocks while the Alipay flow runs, so the emitter is subscribed on
        // Schedulers.io(). The result map is then delivered on the main thread, where toasts can
        // be shown.
        Flowable.<Map<String, String>>create(e -> {
            // PayTask is built on app.getCurActivity(), the activity that is current when the
            // emitter runs.
            PayTask payTask = new PayTask(app.getCurActivity());
            // The second argument asks the SDK to show its own loading indicator during payment.
            Map<String, String> m = payTask.payV2(orderInfo, true);
            e.onNext(m);
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//指定回调线程
                .subscribe((Consumer<Map>) result -> {

                    Map<String, Object> map = (Map) result;
                    // resultStatus is a string code. Example: a map with resultStatus 9000 shows
                    // tip_pay_suc and posts paySuccess. 6001 and 4000 both post payFail, with the
                    // cancel and fail texts. Any other code matches no case, so no toast is shown
                    // and no event is posted.
                    String resultId = (String) map.get("resultStatus");
                    String toast = "";
                    switch (resultId) {
                        case "9000":
                            toast = context.getString(R.string.tip_pay_suc);
                            DisplayUtils.showToast(context, toast);
                            EventBus.getDefault().post(new EventBase(NotifyType.paySuccess.ordinal()));
                            break;
                        case "6001":
                            toast = context.getString(R.string.tip_pay_cancel);
                            DisplayUtils.showToast(context, toast);
                            EventBus.getDefault().post(new EventBase(NotifyType.payFail.ordinal()));
                            break;
                        case "4000":
                            toast = context.getString(R.string.tip_pay_fail);
                            DisplayUtils.showToast(context, toast);
                            EventBus.getDefault().post(new EventBase(NotifyType.payFail.ordinal()));
                            break;
                    }
                }, throwable -> {
                    // Errors thrown inside the emitter, such as from PayTask, arrive here and are
                    // reported the same way as status 4000.
                    log(throwable);
                    DisplayUtils.showToast(context, context.getString(R.string.tip_pay_fail));
                    EventBus.getDefault().post(new EventBase(NotifyType.payFail.ordinal()));
                });
    }

    public void payWithWeChat(WxPayInfo payInfo) {
        // Every field but extData is copied unchanged from WxPayInfo; packageValue comes from
        // getPackages.
        PayReq request = new PayReq();
        request.appId = (payInfo.getAppid());
        request.partnerId = (payInfo.getPartnerid());
        request.prepayId = (payInfo.getPrepayid());
        request.nonceStr = (payInfo.getNoncestr());
        request.timeStamp = (payInfo.getTimestamp());
        request.packageValue = (payInfo.getPackages());
        request.sign = (payInfo.getSign());
        request.extData = "app data";
        // This method does not check the return value of sendReq and does not handle the payment
        // outcome.
        wxApi.sendReq(request);
    }
}
