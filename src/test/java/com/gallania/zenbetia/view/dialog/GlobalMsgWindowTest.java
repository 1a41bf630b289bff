/*
 * With overlay drawing allowed, moving the server clock 7200 s ahead must add a window showing
 * 熊猫竞拍（下一场）. Clicking it must start AuctionStartAct, whose first value is the auction item with
 * bidding_id 22.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.page.act.auction.AuctionStartAct;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import lib.frame.base.BaseFrameActivity;
import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GlobalMsgWindowTest extends AppCase {


    @Test
    public void theAuctionStartNoticeOpensTheAuction() {
        login(1002, "tk-phone", 0);
        MainActivity main = open(MainActivity.class, new Intent());
        ShadowSettings.setCanDrawOverlays(true);
        GameServer.advance(7200);
        // The notice is looked for among the views added through the window manager, read from its
        // Robolectric shadow.
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(await(() -> windows.getViews().stream().anyMatch(v -> shows(v, "熊猫竞拍（下一场）"))));
        // Repeats the search, so it finds the view that the wait has just seen.
        View notice = windows.getViews().stream().filter(v -> shows(v, "熊猫竞拍（下一场）")).findFirst().get();
        notice.performClick();
        Intent i = next(main);
        assertEquals(AuctionStartAct.class.getName(), i.getComponent().getClassName());
        // readValues reads back the values that createIntent packed into the intent.
        assertEquals(22, ((AuctionItemInfo) BaseFrameActivity.readValues(i)[0]).getBidding_id());
    }
}
