/*
 * Opens StartActivity with and without a stored session and checks which screen it starts. routed
 * waits for the splash to finish before reading its next started intent, so the route is final
 * when checked.
 */
package com.gallania.amazing.page.activity.login;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppCase {

    private static String routed(StartActivity a) {
        assertTrue(await(a::isFinishing));
        return next(a).getComponent().getClassName();
    }

    /** Closes the screens open before it, then routes to login without a session and to the home screen with one. */
    @Test
    public void theSplashRoutesBySession() {
        LoginActivity before = open(LoginActivity.class, null);
        assertEquals(LoginActivity.class.getName(), routed(open(StartActivity.class, null)));
        // The LoginActivity opened before the splash must be finishing too, so the splash clears
        // the screens under it.
        assertTrue(before.isFinishing());

        UserInfo u = new UserInfo();
        u.setToken("tk-phone");
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(u);
        assertEquals(MainActivity.class.getName(), routed(open(StartActivity.class, null)));
    }
}
