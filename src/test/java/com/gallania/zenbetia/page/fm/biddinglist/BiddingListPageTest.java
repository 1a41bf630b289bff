/*
 * Moves the server's clock 600 s forward before opening the home. The auction row and its start
 * screen must then show 竞拍中 with a countdown that begins 00:4. A further 3600 s on the server
 * clock ends the auction, and the row must then read 已结束.
 */
package com.gallania.zenbetia.page.fm.biddinglist;

import android.content.Intent;
import android.view.View;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.zenbetia.page.act.auction.AuctionStartAct;

import org.junit.Test;

import server.GameServer;

import static org.junit.Assert.assertTrue;

public class BiddingListPageTest extends AppCase {


    @Test
    public void showsTheAuctionsWithTheirCountdownOnTheServerClock() {
        login(1002, "tk-phone", 0);
        GameServer.advance(600);
        MainActivity main = open(MainActivity.class, new Intent());
        // 3600 s from a minute ago, seen 600 s later on the server's clock
        assertTrue(await(() -> shows(main, "竞拍中") && shows(main, "00:4")));
        // The row is reached as the parent of its status text, and that parent is clicked.
        View row = main.findViewById(R.id.tv_auction_status);
        ((View) row.getParent()).performClick();
        AuctionStartAct act = open(AuctionStartAct.class, next(main));
        assertTrue(await(() -> shows(act, "熊猫竞拍") && shows(act, "00:4")));
        // the end, told through IM, closes the row
        GameServer.advance(3600);
        assertTrue(await(() -> shows(main, "已结束")));
    }
}
