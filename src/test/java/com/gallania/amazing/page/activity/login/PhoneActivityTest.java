/*
 * Tests the screen that binds a mobile number: type the number, request a code, enter the code,
 * confirm. Most tests reach it through a real LoginActivity tap; the computation scheduler is
 * swapped for a TestScheduler before each test so the code button's countdown moves only when the
 * test advances clock. The scheduler hooks and the account property are reset after each test.
 */
package com.gallania.amazing.page.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import lib.frame.base.BaseFrameActivity;
import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PhoneActivityTest extends AppCase {

    private static final String PHONE = "13900000001";
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void countdownClock() {
        // Installed before any screen opens, so computation-scheduler work the screen starts runs
        // on clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        System.clearProperty("umeng.account");
    }

    /** The phone screen that a login of the seed's account wx-demo (no mobile) opens. */
    private PhoneActivity afterLogin(int button) {
        // Signs in as wx-demo on a fresh login screen and opens the intent that login produced as
        // a PhoneActivity, so the phone screen gets the values the app itself passes.
        return open(PhoneActivity.class, LoginActivityTest.login(open(LoginActivity.class, null), button, "wx-demo"));
    }

    private static EditText field(View v, String hint) {
        // Depth-first search from v for the first EditText whose hint equals the given text;
        // returns null when nothing in the tree matches.
        if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i), hint);
            if (e != null) return e;
        }
        return null;
    }

    /** Types the phone, asks for a code, then types the code (the one sent when null) and confirms. */
    private static void bind(Activity a, String code) {
        field(a.getWindow().getDecorView(), "请输入手机号").setText(PHONE);
        a.findViewById(R.id.a_phone_get_code).performClick();
        // Waits until the server has recorded a code for the number, so that a null code argument
        // can be replaced by the real one.
        assertTrue(await(() -> GameServer.lastCode(PHONE) != null));
        field(a.getWindow().getDecorView(), "请输入验证码").setText(code == null ? GameServer.lastCode(PHONE) : code);
        a.findViewById(R.id.a_phone_send).performClick();
    }

    @Test
    public void bindingWithTheRightCodeOpensTheHomeScreen() {
        PhoneActivity p = afterLogin(R.id.a_login_wechat);
        bind(p, null);
        assertTrue(await(p::isFinishing));
        assertEquals(MainActivity.class.getName(), next(p).getComponent().getClassName());
        assertEquals("tk-demo", app.getUserInfo().getToken());
    }

    @Test
    public void bindingWithAWrongCodeStaysAndShowsTheMessage() {
        PhoneActivity p = afterLogin(R.id.a_login_wechat);
        bind(p, "wrong");
        assertTrue(await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(next(p));
        assertFalse(p.isFinishing());
        assertFalse(app.isLogin());
    }

    /** Only a QQ login may skip the binding; skipping keeps the session and opens the home screen. */
    @Test
    public void skipIsOfferedToQqLoginsOnly() {
        assertFalse(shows(afterLogin(R.id.a_login_wechat), "跳过"));
        PhoneActivity p = afterLogin(R.id.a_login_qq);
        assertTrue(shows(p, "跳过"));
        // The skip control is tv_top_right from the other package's R class, not this app's R.
        p.findViewById(com.bravozo.zenbetia.R.id.tv_top_right).performClick();
        assertEquals(MainActivity.class.getName(), next(p).getComponent().getClassName());
        assertEquals("tk-demo", app.getUserInfo().getToken());
    }

    /** The code button counts 60 s down, disabled, then offers a new code. */
    @Test
    public void theCodeButtonCountsDownDisabled() {
        PhoneActivity p = afterLogin(R.id.a_login_wechat);
        // Any code works here, since the test looks only at the code button after the request.
        bind(p, "");
        TextView button = p.findViewById(R.id.a_phone_get_code);
        assertTrue(await(() -> {
            idleFor(20);
            return !button.isEnabled();
        }));
        // One virtual second shows 60s; 60 more end the countdown and restore the text and the
        // enabled state.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idleFor(100);
        assertEquals("60s", button.getText().toString());
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idleFor(100);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    /** Opened from My dolls: the bound mobile goes into the session and the screen closes without opening home. */
    @Test
    public void theMyDollsFormOnlySavesTheMobile() {
        UserInfo u = new UserInfo();
        u.setToken("tk-demo");
        app.setUserInfo(u);
        // The extra "isMyWaWa" value follows the session's UserInfo in the intent, opening the
        // screen as from the dolls page instead of from login.
        PhoneActivity p = open(PhoneActivity.class, BaseFrameActivity.createIntent(app, PhoneActivity.class, "", app.getUserInfo(), "isMyWaWa"));
        bind(p, null);
        assertTrue(await(p::isFinishing));
        assertNull(next(p));
        assertEquals(PHONE, app.getUserInfo().getMobile());
    }
}
