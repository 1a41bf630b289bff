package com.gallania.amazing.service;

import android.widget.TextView;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.zenbetia.pay.ImMessageHandler;
import com.gallania.zenbetia.pay.PayManager;
import com.gallania.zenbetia.pay.SoundManager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.velromex.chat.ImClient;

import org.junit.Test;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

import server.GameServer;

import static org.junit.Assert.assertTrue;

public class BaseServiceTest extends AppCase {

    /**
     * Drops the app's singletons that an earlier test in this JVM left bound to its own App (a real
     * process starts without them), before the services start; afterwards waits for the music
     * downloads, so that none finishes inside the next test.
     */
    /** Stores the session as the login screens do; BaseService then logs it into IM. */
    public static void login(long uid, String token, int userType) {
        UserInfo u = new UserInfo();
        u.setUid(uid);
        u.setToken(token);
        u.setIm_token("sig-" + uid);
        u.setUserType(userType);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(u);
        await(() -> TIMManager.getInstance().getLoginUser().equals(String.valueOf(uid)));
    }

    @Test
    public void catchBroadcastShowsOnTheHomeBanner() {
        login(1002, "tk-phone", 0);
        MainActivity main = open(MainActivity.class, null);
        TIMManager.serverSend(TIMConversationType.C2C, "1002", "{\"t0\":111,\"t1\":111000,\"data\":"
                + "\"{\\\"headimgurl\\\":\\\"\\\",\\\"text\\\":\\\"Demo 抓中了 小熊\\\"}\"}");
        TextView title = main.findViewById(R.id.block_globle_msg_title);
        assertTrue(await(() -> title.getText().toString().equals("Demo 抓中了 小熊")));
    }

    @Test
    public void auctionStartNoticeShowsInTheGlobalWindowAtHome() {
        login(1002, "tk-phone", 0);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = open(MainActivity.class, null);
        GameServer.advance(7200);
        ShadowWindowManagerImpl wm = Shadow.extract(main.getWindowManager());
        assertTrue(await(() -> wm.getViews().stream().anyMatch(v -> shows(v, "熊猫竞拍（下一场） 开始竞拍"))));
    }
}
