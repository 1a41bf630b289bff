/*
 * Taps a sign-in button on LoginActivity for an account chosen through a system property and
 * checks where it leads. An account without a mobile opens PhoneActivity carrying its UserInfo,
 * with the login screen kept and no session stored; an account with a mobile opens MainActivity,
 * finishing the login screen and storing the session.
 */
package com.gallania.amazing.page.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import lib.frame.base.BaseFrameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppCase {

    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Clears the account property after each test so a later test gets the default account.
     */
    @After
    public void defaultAccount() {
        System.clearProperty("umeng.account");
    }

    /** Taps a sign-in button of the login screen for the account; the screen that it opens. */
    static Intent login(Activity a, int button, String account) {
        // Set before the click, so the login that the tap starts uses this account.
        System.setProperty("umeng.account", account);
        a.findViewById(button).performClick();
        // A one-slot array lets the lambda keep the intent it found, since lambdas capture only
        // effectively final locals; await polls next until the screen has started something.
        Intent[] n = new Intent[1];
        assertTrue(await(() -> (n[0] = next(a)) != null));
        return n[0];
    }

    /** No mobile: the phone screen gets the user, the login stays underneath and no session is kept until a phone is bound. */
    @Test
    public void aWechatLoginWithoutMobileOpensThePhoneScreen() {
        LoginActivity a = open(LoginActivity.class, null);
        Intent phone = login(a, R.id.a_login_wechat, "wx-demo");
        assertEquals(PhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("tk-demo", ((UserInfo) BaseFrameActivity.readValues(phone)[0]).getToken());
        assertFalse(a.isFinishing());
        assertFalse(app.isLogin());
    }

    @Test
    public void aWechatLoginWithMobileOpensTheHomeScreen() {
        LoginActivity a = open(LoginActivity.class, null);
        assertEquals(MainActivity.class.getName(), login(a, R.id.a_login_wechat, "wx-phone").getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("tk-phone", app.getUserInfo().getToken());
    }
}
