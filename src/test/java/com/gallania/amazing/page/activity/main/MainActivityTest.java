/*
 * Exercises the home screen for a user logged in before each test: class tabs and rooms loaded
 * from the server, the banner, the bottom bar's fragments, the once-a-day gift, invite and
 * notification prompts, the double back press and tab selection after a refresh. Helpers find the
 * first shown room item, search started intents for a screen of a class, and count shown dialogs
 * of a type.
 */
package com.gallania.amazing.page.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.ConfigInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.db.BeanDbFactory;
import com.gallania.amazing.page.activity.H5PageActivity;
import com.gallania.amazing.view.block.BlockBanner;
import com.gallania.amazing.view.dialog.GiftDialog;
import com.gallania.amazing.view.dialog.InviteTipDialog;
import com.gallania.amazing.view.item.ItemWawa;
import com.gallania.zenbetia.page.act.game.GameAct;
import com.gallania.zenbetia.page.fm.my.MyPage;
import com.gallania.zenbetia.page.fm.my.RankList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import io.objectbox.Box;
import lib.frame.base.BaseFrameActivity;
import lib.frame.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home of a logged-in user (tk-phone) against the server stand-in. */
public class MainActivityTest extends AppCase {

    private App app;

    @Before
    public void logIn() {
        app = (App) RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUid(1002);
        user.setToken("tk-phone");
        user.setIm_token("sig-1002");
        app.setUserInfo(user);
    }

    private static ItemWawa firstRoom(View v) {
        // Depth-first; only a shown ItemWawa counts, so rooms in hidden pages are skipped.
        if (v instanceof ItemWawa && v.isShown()) return (ItemWawa) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ItemWawa w = firstRoom(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The values of the first screen of that class that the activity opened. */
    private static Object[] opened(Activity from, Class<?> cls) {
        // Keeps calling next until it yields null or an intent for cls; intents for other screens
        // are passed over.
        for (Intent i; (i = next(from)) != null; ) {
            if (cls.getName().equals(i.getComponent().getClassName())) return BaseFrameActivity.readValues(i);
        }
        return null;
    }

    private static long shown(Class<?> dialog) {
        // Counts every dialog of that type shown so far in the test, so a second showing raises
        // the count even if the first was closed.
        return ShadowDialog.getShownDialogs().stream().filter(dialog::isInstance).count();
    }

    @Test
    public void classesShowAsTabsAndATappedRoomOpensItsGame() {
        MainActivity main = open(MainActivity.class, null);
        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        // Waits for both the two tabs and a visible room, since the lists arrive after the screen
        // opens.
        assertTrue(await(() -> tabs.getChildCount() == 2 && firstRoom(main.getWindow().getDecorView()) != null));
        assertTrue(shows(tabs, "娃娃") && shows(tabs, "竞拍"));
        assertTrue(shows(main, "小熊") && shows(main, "兔子") && shows(main, "欢迎来抓娃娃"));
        firstRoom(main.getWindow().getDecorView()).findViewById(R.id.item_wawa_root).performClick();
        // The first room's tap must start GameAct with that room's RoomInfo, whose mid is 11.
        assertEquals(11, ((RoomInfo) opened(main, GameAct.class)[0]).getMid());
    }

    @Test
    public void aTappedBannerOpensItsPage() {
        MainActivity main = open(MainActivity.class, null);
        BlockBanner banner = main.findViewById(R.id.a_main_banner);
        assertTrue(await(() -> banner.getViewPager().getChildCount() == 1));
        banner.getViewPager().getChildAt(0).performClick();
        assertEquals(server.baseUrl().replace("api/", "share/event"), opened(main, H5PageActivity.class)[0]);
    }

    @Test
    public void theBottomBarSwitchesBetweenTheClassesMyPageAndTheRankList() {
        MainActivity main = open(MainActivity.class, null);
        View pages = main.findViewById(R.id.fl_content);
        main.findViewById(R.id.btn_me).performClick();
        // Idling lets the fragment transaction commit before the fragment is looked up.
        idleFor(100);
        assertTrue(pages.isShown() && main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MyPage);
        main.findViewById(R.id.btn_rank).performClick();
        idleFor(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof RankList);
        main.findViewById(R.id.btn_main).performClick();
        // Checked right after the click, so hiding the fragment container and showing the pager
        // again happen during it.
        assertTrue(!pages.isShown() && main.findViewById(R.id.a_main_pager).isShown());
    }

    @Test
    public void theDailyPromptShowsOnceADay() {
        // The framework's DateUtils reads Robolectric's clock, the app the real one: as on a device, they agree.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        open(MainActivity.class, null);
        // With is_first set, two updates show the gift dialog once and no invite tip; then the
        // stored sign time is set back a day and is_first cleared, and the next update shows the
        // invite tip.
        app.getUserInfo().setIs_first(1);
        app.updateUserInfo();
        app.updateUserInfo();
        assertEquals(1, shown(GiftDialog.class));
        assertEquals(0, shown(InviteTipDialog.class));
        Box<ConfigInfo> box = BeanDbFactory.getBox(ConfigInfo.class);
        ConfigInfo config = box.query().build().findFirst();
        // Moving lastSignTime back one DAY_IN_MILLIS makes the last sign look like yesterday's,
        // which lets the daily prompt show again.
        config.setLastSignTime(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        box.put(config);
        app.getUserInfo().setIs_first(0);
        app.updateUserInfo();
        assertEquals(1, shown(InviteTipDialog.class));
    }

    @Test
    public void theNotificationPromptShowsOnceADayWhileNotificationsAreOff() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Two openings on one day give one dialog; moving the stored request time back a day lets
        // the third opening show a second.
        open(MainActivity.class, null);
        open(MainActivity.class, null);
        assertEquals(1, shown(AlertDialog.class));
        SpUtils.getInstance(app).putLong("SP_REQ_NOTIFICATION_PREMISSION", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        open(MainActivity.class, null);
        assertEquals(2, shown(AlertDialog.class));
    }

    @Test
    public void aSecondBackWithinTwoSecondsLeavesForTheHomeScreen() {
        MainActivity main = open(MainActivity.class, null);
        main.onBackPressed();
        assertEquals(null, next(main));
        main.onBackPressed();
        // The second press starts a CATEGORY_HOME intent and leaves the activity running rather
        // than finishing it.
        assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME) && !main.isFinishing());
    }

    private static boolean selected(View tab) {
        // A tab counts as selected when its title colour equals text_tab_select.
        return ((TextView) tab.findViewById(R.id.tv_title)).getCurrentTextColor() == ContextCompat.getColor(tab.getContext(), R.color.text_tab_select);
    }

    @Test
    public void afterAPullToRefreshOnlyTheTappedTabIsSelected() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        SwipeRefreshLayout refresh = main.findViewById(R.id.a_main_refresh);
        assertTrue(await(() -> tabs.getChildCount() == 2 && !refresh.isRefreshing()));
        tabs.getChildAt(1).performClick();
        // Kept to prove the refresh rebuilt the tabs: afterwards child 0 must be a different
        // object.
        View oldTab = tabs.getChildAt(0);
        // The user pulls the page down (Robolectric does not run the spinner's view animation that hands the pull on).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(await(() -> tabs.getChildAt(0) != oldTab && tabs.getChildCount() == 2));
        tabs.getChildAt(1).performClick();
        // The tapped second tab must be the only one selected; a rebuilt first tab still in the
        // selected colour would fail.
        assertTrue(selected(tabs.getChildAt(1)) && !selected(tabs.getChildAt(0)));
    }
}
