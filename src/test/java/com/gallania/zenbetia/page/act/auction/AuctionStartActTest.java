/*
 * Exercises the auction page against the server. watch signs in as user 1002 and opens the page
 * for a bidding id. It then waits for the detail, the highest price, the auto-bid and last price
 * when the status is 1, and the IM group auction-<id>. Bids come from the page's buttons or, for
 * another user, from bidAs posting straight to bidding/startBidding. GameServer.advance moves the
 * server clock to start or end auctions.
 */
package com.gallania.zenbetia.page.act.auction;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.gallania.zenbetia.page.act.game.GameAct;
import com.gallania.zenbetia.view.dialog.AuctionResultDialog;
import com.gallania.zenbetia.view.dialog.GameResultDialog;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lib.frame.base.BaseFrameActivity;
import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AuctionStartActTest extends AppCase {


    /** Logs in and opens the auction page of the bidding id, as a list row does. */
    private AuctionStartAct watch(long bid) {
        login(1002, "tk-phone", 0);
        AuctionItemInfo item = new AuctionItemInfo();
        item.setBidding_id(bid);
        AuctionStartAct act = open(AuctionStartAct.class,
                BaseFrameActivity.createIntent(RuntimeEnvironment.getApplication(), AuctionStartAct.class, "", item));
        // autoBid and lastPrice are required only when the status is 1. Joining the group first
        // means bids pushed to it later reach the page.
        assertTrue(await(() -> act.auctionDetail != null && act.highestPriceResult != null
                && (act.auctionDetail.getStatus() != 1 || act.autoBid != null && act.lastPrice != null)
                && TIMManager.getInstance().getJoinedGroups().contains("auction-" + bid)));
        return act;
    }

    /** Another user's bid, straight to the server. */
    private void bidAs(String token, long bid, int price) throws Exception {
        // Posts a form-encoded body with token, bid and bidding_price; any status other than 200
        // fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "bidding/startBidding").openConnection();
        c.setDoOutput(true);
        // Closing the stream in the try block sends the body before the response code is read.
        try (OutputStream o = c.getOutputStream()) {
            o.write(("token=" + token + "&bid=" + bid + "&bidding_price=" + price).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    private static void tap(AuctionStartAct act, int id) {
        act.findViewById(id).performClick();
    }

    @Test
    public void aBidRaisesThePriceAndShowsInTheRankingAndRecords() throws Exception {
        AuctionStartAct act = watch(21);
        // One tap places a bid, after which the last-bid label reads 55.
        tap(act, R.id.a_auction_start_do_bidding);
        assertTrue(await(() -> shows(act, "上次出价：55G币")));
        // Firing the refresh listener makes the ranking and record fragments reload.
        pull(act);
        assertTrue(await(() -> shows(act, "55G币") && shows(act.rankingFragment.getView(), "Phone")
                && shows(act.recordFragment.getView(), "Phone")));
    }

    @Test
    public void anAutoBidCeilingIsKept() throws Exception {
        AuctionStartAct act = watch(21);
        tap(act, R.id.a_auction_start_set_auto_bidding);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dlg_price_et)).setText("80");
        // Confirms a ceiling of 80.
        d.findViewById(R.id.dl_automatic).performClick();
        // the ceiling bids at once, and answers each higher bid by one step
        assertTrue(await(() -> !d.isShowing() && shows(act, "上次出价：55G币")));
        bidAs("tk-demo", 21, 60);
        // Another user's 60 is answered with 65, one step of 5 above it, and the reply stays under
        // the 80 ceiling.
        assertTrue(await(() -> shows(act, "上次出价：65G币")));
        tap(act, R.id.a_auction_start_set_auto_bidding);
        // The reopened dialog shows the stored ceiling.
        assertTrue(shows(d.getWindow().getDecorView(), "当前自动出价：80G币"));
    }

    @Test
    public void theEndShowsTheResultDialog() {
        AuctionStartAct act = watch(21);
        tap(act, R.id.a_auction_start_do_bidding);
        assertTrue(await(() -> shows(act, "上次出价：55G币")));
        // Advancing the server clock by 3600 ends auction 21 with Phone, user 1002, as the highest
        // bidder.
        GameServer.advance(3600);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AuctionResultDialog));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Phone"));
        // nobody played in time: the capture record says so
        GameServer.advance(120);
        assertTrue(await(() -> shows(act.captureRecordFragment.getView(), "未抓取")));
    }

    @Test
    public void aWinnerEntersTheRoom() {
        AuctionStartAct act = watch(21);
        tap(act, R.id.a_auction_start_do_bidding);
        assertTrue(await(() -> shows(act, "上次出价：55G币")));
        GameServer.advance(3600);
        // The winner's page offers 进入游戏 once the auction ends.
        assertTrue(await(() -> shows(act, "进入游戏")));
        tap(act, R.id.a_auction_start_btn);
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        assertTrue(await(() -> (started[0] = next(act)) != null));
        // readValues returns the values createIntent packed; the first is the RoomInfo for room 13
        // and auction 21.
        RoomInfo room = (RoomInfo) BaseFrameActivity.readValues(started[0])[0];
        assertEquals(GameAct.class.getName(), started[0].getComponent().getClassName());
        assertEquals(13, room.getMid());
        assertEquals(21, room.getBid());
        // The game room plays media, so the player shadow needs media info before the room opens.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GameAct game;
        // the room's answers come after its first frame, as on a device
        synchronized (server) {
            game = open(GameAct.class, started[0]);
        }
        assertTrue(await(() -> shows(game, "Phone 准备中")));
        // Lets the room's delayed work run before the ranking panel is checked.
        idleFor(300);
        assertTrue(await(() -> shows(game.findViewById(R.id.fl_auction_ranking), "Phone")));
        // the winner's round ends, and the auction's result shows in the room
        game.findViewById(R.id.block_game_controller_start).performClick();
        // The catch control showing confirms the round started before the clock moves.
        assertTrue(await(() -> game.findViewById(R.id.block_game_controller_catch).isShown()));
        GameServer.advance(60);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof GameResultDialog));
    }

    @Test
    public void theAutoBidDialogStartsFromTheHighestBidOfAnAuctionThatStartedWhileOpen() throws Exception {
        AuctionStartAct act = watch(22);
        // Advancing by 7200 starts auction 22 while its page is open; the bottom bar and +10 show
        // that bidding is now possible.
        GameServer.advance(7200);
        assertTrue(await(() -> act.bottomBar.isShown() && shows(act, "+10")));
        bidAs("tk-demo", 22, 70);
        assertTrue(await(() -> shows(act, "70G币")));
        tap(act, R.id.a_auction_start_set_auto_bidding);
        // The dialog must show the latest 70, not the price loaded when the page first opened.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前最高价：70G币"));
    }

    @Test
    public void theCaptureRecordDrawsTheThirdRowInItsOwnPlace() {
        AuctionStartAct act = watch(21);
        List<BiddingRecordInfo> records = new ArrayList<>();
        // Prices 51, 52 and 53; integer division i / 3 gives 0, 0 and 1, so only the third row is
        // a catch.
        for (int i = 1; i <= 3; i++) {
            BiddingRecordInfo r = new BiddingRecordInfo();
            r.setBidding_price(50 + i);
            r.setIs_play(1);
            r.setIs_catchin(i / 3);
            records.add(r);
        }
        // The records are set directly, without the server.
        act.captureRecordFragment.setRecords(records);
        View v = act.captureRecordFragment.getView();
        // The third record has its own views, price3 and result3, which read 53 and 抓取成功.
        assertEquals("53", ((TextView) v.findViewById(R.id.price3)).getText().toString());
        assertEquals("抓取成功", ((TextView) v.findViewById(R.id.result3)).getText().toString());
    }

    private static void pull(AuctionStartAct act) throws Exception {
        // setRefreshing does not notify the listener, so the private mListener is read by
        // reflection and onRefresh is called as a pull would call it.
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(act.refreshLayout)).onRefresh();
    }
}
