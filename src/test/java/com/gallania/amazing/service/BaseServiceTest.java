package com.gallania.amazing.service;

import android.widget.TextView;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.GameServer;

import static org.junit.Assert.assertTrue;

public class BaseServiceTest extends AppCase {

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
