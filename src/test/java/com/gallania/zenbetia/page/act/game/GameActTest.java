/*
 * Drives the claw-machine room under Robolectric and plays the server's part from the test side.
 * Each test enters through enter, which stores a session, waits for the IM login and for the
 * room's text, and then hands back the activity. Tests act through clicks or raw touches. toRoom
 * and toUser push IM messages with TIMManager.serverSend, while post and holdLeft call the HTTP
 * server directly. Checks poll with await against views, the latest dialog, the stored gold or
 * server state. The screen field holds the one controller of a test, and leave tears it down
 * unless the test has already destroyed it and set the field to null.
 */
package com.gallania.zenbetia.page.act.game;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.game.ReviewActivity;
import com.gallania.amazing.view.dialog.FailDialog;
import com.gallania.amazing.view.dialog.NoGoldDialog;
import com.gallania.amazing.view.dialog.ShareSuccessDialog;
import com.gallania.zenbetia.page.act.my.ComplainAct;
import com.gallania.zenbetia.view.dialog.GameResultDialog;
import com.gallania.zenbetia.view.dialog.RechargeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import lib.frame.base.BaseFrameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The claw-machine room: entering, a paid round and its results, chat, replays, goods, sharing and leaving. */
public class GameActTest extends AppCase {

    /** The room is left once the answers still on their way have come, so that nothing of it runs on into the next test. */
    @After
    public void leave() {
        // Skipped when a test has destroyed the room itself and cleared screen, as
        // leavingTheRoomLeavesItsGroup does, so the controller is never destroyed twice.
        if (screen != null) {
            long until = System.currentTimeMillis() + 500;
            // The condition depends on the clock alone, so await serves here only to let about 500
            // ms pass.
            await(() -> System.currentTimeMillis() > until);
            screen.pause().stop().destroy();
            idleFor(100);
        }
    }

    /** The device plays every sound and video it is given, one second long. */
    @Before
    public void playableMedia() {
        // Every data source gets a MediaInfo of 1000 ms with no preparation delay, which is why
        // the replay reads 00:00/00:01 once it is prepared and 00:01/00:01 at its end.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Controller of the room opened by the last enter; leave reads it, so a test that destroys the
     * room itself must set it to null.
     */
    private ActivityController<GameAct> screen;

    /** Signs a seed user in as the app stores a session, then opens the room as a home-grid row does. */
    private GameAct enter(long uid, String token, long gold, long mid) {
        // Only the machine id is set, so the screen loads the rest itself; the text awaited is the
        // per-round price label.
        RoomInfo room = new RoomInfo();
        room.setMid(mid);
        return enter(uid, token, gold, room, "G币/次");
    }

    /**
     * Returns once shown, any text the loaded room displays, has appeared; the auction test passes
     * a goods name instead of the price label.
     */
    private GameAct enter(long uid, String token, long gold, RoomInfo room, String shown) {
        UserInfo u = new UserInfo();
        u.setUid(uid);
        u.setToken(token);
        // The IM signature is "sig-" plus the uid, so uid 1002 logs in with sig-1002.
        u.setIm_token("sig-" + uid);
        u.setNick_name("U" + uid);
        u.setGold(gold);
        app().setUserInfo(u);
        // Waits until the IM SDK reports this uid as the logged-in user, so that the group join on
        // entry runs as this user; the wait's result is not checked.
        await(() -> TIMManager.getInstance().getLoginUser().equals(String.valueOf(uid)));
        Intent i = BaseFrameActivity.createIntent(app(), GameAct.class, "", room);
        // The network answers after the screen's first frame, as on a device.
        synchronized (server) {
            // The monitor is held until setup() returns, so any server code that locks the same
            // object waits until the activity has been created, started, resumed and made visible.
            screen = Robolectric.buildActivity(GameAct.class, i).setup();
        }
        GameAct act = screen.get();
        // A room that never loads fails here as an assertion, instead of failing at a later view
        // lookup.
        assertTrue(awaitLong(() -> shows(act, shown)));
        idleFor(500);
        return act;
    }

    private GameAct enter(long mid) {
        // The default is seed user 1002, token tk-phone, with 500 gold, the figure from which the
        // charge checks count down.
        return enter(1002, "tk-phone", 500, mid);
    }

    /** A first screen in a cold sandbox on a busy machine takes longer than await's 5 s. */
    private static boolean awaitLong(BooleanSupplier condition) {
        // Makes up to six tries, about 30 s in all at await's 5 s, and returns true at the first
        // try that succeeds.
        for (int i = 0; i < 6; i++) if (await(condition)) return true;
        return false;
    }

    /** Sends a room message as the server does, to the room's group. */
    private static void toRoom(int t0, int t1, long mid, String data) {
        // t0 and t1 carry the type codes and the room id goes in both as a number and as text;
        // Gson escapes data, so JSON passed in arrives as a quoted string, not as a nested object.
        Map<String, Object> m = new HashMap<>();
        m.put("t0", t0);
        m.put("t1", t1);
        m.put("objId", mid);
        m.put("objName", String.valueOf(mid));
        m.put("data", data);
        // Goes to the group named "room-" plus the id, e.g. room-11 for machine 11, the group
        // whose members the entering test counts.
        TIMManager.serverSend(TIMConversationType.Group, "room-" + mid, new Gson().toJson(m));
    }

    /** Posts a form to the server stand-in as another client or the machine would, and returns the answer. */
    private String post(String api, String form) throws Exception {
        // The path is appended to server.baseUrl(), and setDoOutput makes HttpURLConnection send
        // the request as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + api).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // Reading the input stream sends the request, and an error status throws an IOException
        // instead of returning a body.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Seconds the server still keeps machine 13 for the demo user after a lost round. */
    private long holdLeft() {
        try {
            return new Gson().fromJson(post("user/keeytime", "token=tk-demo&mid=13"), JsonObject.class)
                    .getAsJsonObject("data").get("rechargeTime").getAsLong();
        } catch (Exception e) {
            // Checked exceptions are wrapped so that holdLeft can run inside await's
            // BooleanSupplier lambdas, which cannot throw them; a failing request therefore throws
            // out of await rather than counting as false.
            throw new IllegalStateException(e);
        }
    }

    private static int chatLines(GameAct act) {
        // Counts adapter items rather than drawn children, so lines scrolled off screen are
        // counted too.
        return ((RecyclerView) act.findViewById(R.id.rv_msg)).getAdapter().getItemCount();
    }

    private static void press(View v) {
        // Sends a raw down and up at (0,0), both at time 0, instead of performClick, so that
        // controls acting on touch events see a press.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static Dialog dialog() {
        // This may be a dialog shown earlier in the test, so callers check its type and isShowing.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Entering makes this user the one member of room-11; a 101/101001 push listing three uids
     * then sets the viewer count to 3人.
     */
    @Test
    public void enteringJoinsTheGroupAndShowsTheRoomAndItsViewers() {
        GameAct act = enter(11);
        assertEquals(1, TIMManager.getInstance().getGroupMemberCount("room-11"));
        assertTrue(shows(act, "小熊"));
        toRoom(101, 101001, 11, "[{\"uid\":1},{\"uid\":2},{\"uid\":3}]");
        assertTrue(await(() -> shows(act, "3人")));
    }

    /** Sends an auction message as the server does, to the signed-in user. */
    private static void toUser(int t1, long bid, String data) {
        // t0 is fixed at 999, t2 carries the auction id and objId is machine 13; the message goes
        // C2C to 1002, the user that the auction test signs in.
        TIMManager.serverSend(TIMConversationType.C2C, "1002",
                "{\"t0\":999,\"t1\":" + t1 + ",\"t2\":" + bid + ",\"objId\":13,\"data\":" + new Gson().toJson(data) + "}");
    }

    /**
     * An auction's room entered while its queue is still empty, as 进入游戏 opens it from an empty
     * queue answer; the queue then fills, and the last player's result shows.
     */
    @Test
    public void anAuctionRoomEnteredWithAnEmptyQueueShowsTheLastPlayersResult() {
        RoomInfo room = new RoomInfo();
        room.setMid(13);
        room.setBid(21);
        // An empty but non-null queue, as the queue answer gives before anyone has joined.
        room.setAuctionGameStatuesInfos(new ArrayList<>());
        GameAct act = enter(1002, "tk-phone", 500, room, "熊猫");
        // The 999006 push puts Phone (1002) in the queue with a 5 s client timeout, and the room
        // shows this as "Phone 准备中".
        toUser(999006, 21, "{\"bidding_id\":21,\"text\":[{\"user_id\":1002,\"nickname\":\"Phone\",\"client_timeout\":5}]}");
        assertTrue(await(() -> shows(act, "Phone 准备中")));
        // The 999005 push carries the round's result with is_catchin 0 for the same user, after
        // which a GameResultDialog must be showing.
        toUser(999005, 21, "{\"bidding_id\":21,\"text\":{\"data\":[{\"user_id\":1002,\"nickname\":\"Phone\",\"is_catchin\":0}]}}");
        assertTrue(await(() -> dialog() instanceof GameResultDialog && dialog().isShowing()));
    }

    /** Starts a paid round, moves once and grabs after the least time the controller allows. */
    private static void play(GameAct act) {
        act.findViewById(R.id.block_game_controller_start).performClick();
        View grab = act.findViewById(R.id.block_game_controller_catch);
        assertTrue(await(grab::isShown));
        press(act.findViewById(R.id.block_game_controller_left));
        // The countdown reading 27s is the earliest point at which the grab is pressed.
        assertTrue(await(() -> shows(act, "27s")));
        press(grab);
    }

    /**
     * Machine 11 ends the round in ShareSuccessDialog and takes 20 gold, so both the stored user
     * and the controller's total go from 500 to 480.
     */
    @Test
    public void aRoundStartedMovedAndGrabbedEndsInTheResultAndIsCharged() {
        GameAct act = enter(11);
        play(act);
        assertTrue(await(() -> dialog() instanceof ShareSuccessDialog && dialog().isShowing()));
        assertEquals(480, app().getUserInfo().getGold());
        assertTrue(shows(act.findViewById(R.id.block_game_controller_total_gold), "480"));
    }

    /**
     * Machine 12 loses. The FailDialog's again button starts a second paid round, so the grab
     * shows again and 500 gold has become 450 after the two rounds.
     */
    @Test
    public void aLostRoundOffersAnotherPaidRound() {
        GameAct act = enter(12);
        play(act);
        assertTrue(await(() -> dialog() instanceof FailDialog && dialog().isShowing()));
        dialog().findViewById(R.id.dlg_fail_again).performClick();
        assertTrue(await(() -> act.findViewById(R.id.block_game_controller_catch).isShown()));
        assertEquals(450, app().getUserInfo().getGold());
    }

    /**
     * User 1001 with 100 gold loses on machine 13 and is offered RechargeDialog. While it is open,
     * the server keeps the machine (holdLeft above 0), and closing it must bring the hold down to
     * 0.
     */
    @Test
    public void aLostRoundWithoutGoldForTheNextOffersRechargeAndClosingItReleasesTheMachine() throws Exception {
        GameAct act = enter(1001, "tk-demo", 100, 13);
        play(act);
        assertTrue(await(() -> dialog() instanceof RechargeDialog && dialog().isShowing()));
        assertTrue(holdLeft() > 0);
        dialog().findViewById(R.id.dlg_recharge_close).performClick();
        assertTrue(await(() -> holdLeft() == 0));
    }

    /**
     * Results arrive as 888/888002 room pushes. The one for the signed-in user 1002 adds no chat
     * line, and the one for Demo (1001) adds exactly one, "Demo 抓取失败".
     */
    @Test
    public void theRoomsResultsShowOthersRoundsInTheChatNotOnesOwn() {
        GameAct act = enter(11);
        int lines = chatLines(act);
        toRoom(888, 888002, 11, "{\"machine_id\":11,\"user_id\":1002,\"nickname\":\"Me\",\"is_catchin\":\"1\"}");
        toRoom(888, 888002, 11, "{\"machine_id\":11,\"user_id\":1001,\"nickname\":\"Demo\",\"is_catchin\":\"0\"}");
        assertTrue(await(() -> shows(act, "Demo 抓取失败")));
        assertEquals(lines + 1, chatLines(act));
    }

    @Test
    public void tooLittleGoldOpensNoGoldDialog() {
        // User 1003 has 0 gold, so start opens NoGoldDialog and the grab control never appears.
        GameAct act = enter(1003, "tk-operator", 0, 11);
        act.findViewById(R.id.block_game_controller_start).performClick();
        assertTrue(await(() -> dialog() instanceof NoGoldDialog && dialog().isShowing()));
        assertFalse(act.findViewById(R.id.block_game_controller_catch).isShown());
    }

    /**
     * Demo takes machine 11 through the server before 1002 enters, so the start is refused with a
     * toast. The hold hint must still show after 5 s and be gone after 11 s, which brackets its
     * ten seconds.
     */
    @Test
    public void aStartRefusedWhileAnotherPlaysShowsWhyAndTheHoldHintForTenSeconds() throws Exception {
        post("Machineplaygame/gameStart", "token=tk-demo&mid=11");
        GameAct act = enter(11);
        act.findViewById(R.id.block_game_controller_start).performClick();
        assertTrue(await(() -> "机器正在使用中".equals(ShadowToast.getTextOfLatestToast())));
        View hint = act.findViewById(R.id.fm_player_baji_hint);
        idleFor(5000);
        assertTrue(hint.isShown());
        idleFor(6000);
        assertFalse(hint.isShown());
        assertFalse(act.findViewById(R.id.block_game_controller_catch).isShown());
    }

    /**
     * The chat button opens an input dialog, taken as the latest one; sending puts 你好 into rv_msg
     * and dismisses the dialog.
     */
    @Test
    public void aChatMessageSentShowsInTheList() {
        GameAct act = enter(11);
        act.findViewById(R.id.block_game_controller_chat).performClick();
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.dlg_chat_input)).setText("你好");
        input.findViewById(R.id.dlg_chat_input_send).performClick();
        assertTrue(await(() -> shows(act.findViewById(R.id.rv_msg), "你好")));
        assertFalse(input.isShowing());
    }

    /**
     * Demo plays machine 11 through the server, and the result is posted for that round's csid
     * with is_catchin=1, so that entering shows Demo's record.
     */
    @Test
    public void aReplayOpensAndPlays() throws Exception {
        String csid = new Gson().fromJson(post("Machineplaygame/gameStart", "token=tk-demo&mid=11"), JsonObject.class)
                .getAsJsonObject("data").get("csid").getAsString();
        post("Machine/gameResult", "csid=" + csid + "&is_catchin=1");
        GameAct act = enter(11);
        assertTrue(await(() -> shows(act, "Demo")));
        ((ViewGroup) act.findViewById(R.id.ll_content)).getChildAt(1).performClick();
        // The second child of ll_content is the record row, and the intent the room starts is
        // opened as ReviewActivity.
        ReviewActivity review = open(ReviewActivity.class, next(act));
        VideoView video = (VideoView) ((ViewGroup) review.findViewById(R.id.a_review_title).getParent()).getChildAt(0);
        // The VideoView is the first child of the title's parent, and its private mUri must be the
        // base URL with "api/" replaced by "files/record.mp4".
        assertEquals(server.baseUrl().replace("api/", "files/record.mp4"), ReflectionHelpers.getField(video, "mUri").toString());
        // The device plays the record's video, one second long, and its time runs to the end.
        assertTrue(await(() -> shows(review, "00:00/00:01") && video.isPlaying()));
        assertFalse(shows(review, "加载中"));
        // The play control toggles: the first click pauses, and the second resumes.
        review.findViewById(R.id.a_review_play).performClick();
        assertFalse(video.isPlaying());
        review.findViewById(R.id.a_review_play).performClick();
        // Each poll idles 100 ms so that the player's time moves on until it reads 00:01/00:01.
        assertTrue(await(() -> {
            idleFor(100);
            return shows(review, "00:01/00:01");
        }));
    }

    /**
     * Sharing to WeChat adds 10 gold, so 500 becomes 510 in both the controller's total and the
     * stored user.
     */
    @Test
    public void sharingTheRoomAddsTheShareGold() {
        GameAct act = enter(11);
        act.findViewById(R.id.block_game_controller_share).performClick();
        idleFor(100);
        dialog().findViewById(R.id.share_weixin_icon).performClick();
        assertTrue(await(() -> shows(act.findViewById(R.id.block_game_controller_total_gold), "510")));
        assertEquals(510, app().getUserInfo().getGold());
    }

    @Test
    public void complainingOpensTheComplaints() {
        GameAct act = enter(11);
        act.findViewById(R.id.block_game_controller_complaints).performClick();
        // Only the started intent is checked; the complaints screen itself is not opened.
        assertEquals(ComplainAct.class.getName(), next(act).getComponent().getClassName());
    }

    /**
     * Back finishes the room; once its lifecycle has ended, room-11 must fall from the one member
     * counted on entry to none.
     */
    @Test
    public void leavingTheRoomLeavesItsGroup() {
        GameAct act = enter(11);
        assertTrue(await(() -> act.findViewById(R.id.iv_goods) != null));
        act.onBackPressed();
        assertTrue(act.isFinishing());
        screen.pause().stop().destroy();
        screen = null;
        assertTrue(await(() -> TIMManager.getInstance().getGroupMemberCount("room-11") == 0));
    }

    /**
     * Clicking iv_goods opens GameDetailAct, which must show the goods name 小熊, the size 20cm and
     * 30 exchange gold.
     */
    @Test
    public void theGoodsOpenTheirDetail() {
        GameAct act = enter(11);
        assertTrue(await(() -> act.findViewById(R.id.iv_goods) != null));
        act.findViewById(R.id.iv_goods).performClick();
        GameDetailAct detail = open(GameDetailAct.class, next(act));
        assertTrue(await(() -> shows(detail, "商品名称：小熊") && shows(detail, "商品尺寸：20cm") && shows(detail, "可兑换金币：30")));
    }
}
