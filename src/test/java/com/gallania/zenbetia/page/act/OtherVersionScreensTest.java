/*
 * Opens screens one by one for user 1002 and waits for server data in each. The private open wraps
 * a non-null value in an intent through createIntent, such as a RoomInfo from room or an
 * AuctionItemInfo from auction. drawnShows advances the clock by 100 ms before every text check,
 * so each await poll both lets frames run and tests the screen.
 */
package com.gallania.zenbetia.page.act;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.game.GameActivity;
import com.gallania.amazing.page.activity.personal.PersonalActivity;
import com.gallania.amazing.page.activity.personal.RankActivity;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.page.act.auction.AuctionEndAct;
import com.gallania.zenbetia.page.act.auction.TrailerAct;
import com.gallania.zenbetia.page.act.game.GameAuctionAct;
import com.gallania.zenbetia.page.act.my.FinancialRecordAct;
import com.gallania.zenbetia.page.act.my.MyAct;
import com.gallania.zenbetia.page.fm.my.MyPageTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import lib.frame.base.BaseFrameActivity;

import static org.junit.Assert.assertTrue;

/** The screens of other versions that nothing opens: each opens from its intent and shows the server's data. */
public class OtherVersionScreensTest extends AppCase {

    /** Seed user tk-phone (500 gold on the server, none stored here) signed in as the app stores a session. */
    @Before
    public void signIn() {
        UserInfo u = new UserInfo();
        u.setUid(1002);
        u.setToken("tk-phone");
        u.setIm_token("sig-1002");
        u.setNick_name("Phone");
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(u);
        // Each media source gets a 1000 ms duration and no preparation delay, so that players the
        // screens create can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static <T extends Activity> T open(Class<T> cls, Object arg) {
        return open(cls, arg == null ? new Intent() : BaseFrameActivity.createIntent(RuntimeEnvironment.getApplication(), cls, "", arg));
    }

    /** Draws the frames due (lists lay out their rows in them). */
    private static boolean drawn() {
        // Always true, so it can lead an && chain purely for its clock advance.
        idleFor(100);
        return true;
    }

    private static boolean drawnShows(Activity a, String text) {
        // Drawing runs before the text check on every poll, never the other way round.
        return drawn() && shows(a, text);
    }

    private static RoomInfo room(long mid, long bid) {
        RoomInfo r = new RoomInfo();
        r.setMid(mid);
        // The tests pass mid 11 with bid 0 for a plain game room, and mid 13 with bid 21 for an
        // auction room.
        r.setBid(bid);
        return r;
    }

    private static AuctionItemInfo auction(long id) {
        AuctionItemInfo a = new AuctionItemInfo();
        a.setBidding_id(id);
        return a;
    }

    @Test
    public void gameActivityShowsTheRoomPrice() {
        GameActivity a = open(GameActivity.class, room(11, 0));
        // 20 G币/次 is room 11's price per play as the server returns it.
        assertTrue(await(() -> drawnShows(a, "20 G币/次")));
    }

    @Test
    public void personalActivityShowsTheServersGold() {
        PersonalActivity a = open(PersonalActivity.class, null);
        // The 500 must come from the server, since the stored session holds no gold.
        assertTrue(await(() -> drawnShows(a, "500")));
    }

    @Test
    public void rankActivityShowsTheRanking() {
        RankActivity a = open(RankActivity.class, null);
        assertTrue(await(() -> drawnShows(a, "小美") && shows(a, "糖糖")));
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough for the pictures' row under the player
    public void gameAuctionActShowsTheRoomsPictures() {
        GameAuctionAct a;
        synchronized (server) { // the network answers after the screen's first frame, as on a device
            a = open(GameAuctionAct.class, room(13, 21));
        }
        // Waits until the details holder has exactly one child.
        assertTrue(await(() -> drawn() && ((ViewGroup) a.findViewById(R.id.fm_good_details_holder)).getChildCount() == 1));
    }

    @Test
    public void auctionEndActShowsTheAuction() {
        AuctionEndAct a = open(AuctionEndAct.class, auction(21));
        // Auction 21 is 熊猫竞拍; 22 is the one still to come, shown with （下一场）.
        assertTrue(await(() -> drawnShows(a, "熊猫竞拍")));
    }

    @Test
    public void trailerActShowsTheComingAuction() {
        TrailerAct a = open(TrailerAct.class, auction(22));
        assertTrue(await(() -> drawnShows(a, "熊猫竞拍（下一场）")));
    }

    @Test
    public void myActShowsTheServersGold() {
        MyAct a = open(MyAct.class, null);
        assertTrue(await(() -> drawnShows(a, "500")));
    }

    @Test
    public void financialRecordActShowsTheLedger() {
        // Signing in first gives the ledger a 签到奖励 entry to list.
        MyPageTest.api("user/saveSign", "token=tk-phone");
        FinancialRecordAct a = open(FinancialRecordAct.class, null);
        assertTrue(await(() -> drawnShows(a, "签到奖励")));
    }
}
