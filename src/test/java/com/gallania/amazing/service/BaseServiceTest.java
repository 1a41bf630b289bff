package com.gallania.amazing.service;

import android.view.View;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.GameServer;

import static com.gallania.zenbetia.page.fm.my.MyPageTest.catchOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BaseServiceTest extends AppCase {

    @Test
    public void catchBroadcastShowsOnTheHomeBanner() {
        login(1002, "tk-phone", 0);
        MainActivity main = open(MainActivity.class, null);
        // Frames wait for the clock, or the whole 5 s flight would start and end within one idle.
        ShadowChoreographer.setPaused(true);
        catchOne("tk-demo");
        View flying = main.findViewById(R.id.rl_flying);
        assertTrue(await(() -> shows(flying, "Demo 抓中了 小熊")));
        // its first frame comes with the clock's next step; then it flies for 5 s and hides
        idleFor(100);
        idleFor(5100);
        assertEquals(View.INVISIBLE, flying.getVisibility());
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
