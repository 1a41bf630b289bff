/*
 * Checks that a WeChat pay result reaches the app. The test logs in, opens the gold screen, and
 * picks a charge item and the WeChat button. It then sends a successful PayResp to
 * WXPayEntryActivity through the WeChat SDK's message channel. Finally it waits until the user's
 * gold becomes 60.
 */
package com.bravozo.zenbetia.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.page.activity.personal.MyGoldActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXPayEntryActivityTest extends AppCase {


    /** WeChat's answer to a pay request, sent to the app's pay entry as WeChat sends it. */
    static void weChatAnswers(int errCode) {
        App app = (App) RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        // The response is written into the bundle the same way the SDK carries it between apps.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        MMessageActV2.send(app, args);
        // send only records a started activity under Robolectric, so that intent is taken and the
        // entry activity is built from it.
        Intent i = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, i).setup();
    }

    @Test
    public void weChatPayResultReachesThePayListener() {
        login(1002, "tk-phone", 0);
        MyGoldActivity act = open(MyGoldActivity.class, null);
        // The charge items come over HTTP, so the test waits for a row before clicking it.
        assertTrue(await(() -> act.findViewById(R.id.item_charge_gold_root) != null));
        act.findViewById(R.id.item_charge_gold_root).performClick();
        act.findViewById(R.id.a_my_gold_wechat).performClick();
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        App app = (App) RuntimeEnvironment.getApplication();
        // await runs the main looper until the gold reads 60, or fails after 5 s.
        assertTrue(await(() -> app.getUserInfo().getGold() == 60));
    }
}
