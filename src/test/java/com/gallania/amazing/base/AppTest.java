/*
 * Checks that a session saved through setUserInfo is read back by a newly built App on the same
 * base context, and that logout opens LoginActivity and clears what a later restart reads. restart
 * builds the second App by hand, so the test sees what was persisted rather than what the running
 * instance holds in memory.
 */
package com.gallania.amazing.base;

import android.content.Context;
import android.content.ContextWrapper;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AppTest extends AppCase {

    /** A new start of the app on the same files folder. */
    private static App restart() throws Exception {
        App again = new App();
        // attachBaseContext is protected on ContextWrapper, so reflection hands the new App the
        // running application's base context, and with it the same files, before onCreate reads
        // them.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(again, RuntimeEnvironment.getApplication().getBaseContext());
        again.onCreate();
        return again;
    }

    @Test
    public void theStoredSessionOutlivesARestartUntilLogout() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        UserInfo u = new UserInfo();
        u.setUid(1002);
        u.setToken("tk-phone");
        app.setUserInfo(u);
        App again = restart();
        assertEquals("tk-phone", again.getUserInfo().getToken());
        assertEquals(1002, again.getUserInfo().getUid());
        again.logout();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(restart().isLogin());
    }
}
