/*
 * Holds helpers that other tests reuse. openMe signs user 1002 in and shows the me page. api posts
 * forms to the HTTP server named by the api.base system property. catchOne plays one round on
 * machine 11 through those posts. The file's own tests check that the me page shows 500 from the
 * server and that logout starts LoginActivity.
 */
package com.gallania.zenbetia.page.fm.my;

import android.content.Intent;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.main.MainActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPageTest extends AppCase {

    /** Logs the seed user tk-phone in as the program stores a session, opens the home and taps "me". */
    public static MainActivity openMe() {
        // Only the uid, token and nickname are set; no IM token is given.
        UserInfo u = new UserInfo();
        u.setUid(1002);
        u.setToken("tk-phone");
        u.setNick_name("Phone");
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(u);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_me).performClick();
        // The wait's result is ignored, so callers check the page's content themselves.
        await(() -> main.findViewById(R.id.a_my_page_update) != null);
        return main;
    }

    /** Posts a form to the server stand-in as another client would, and gives back its data. */
    public static JsonElement api(String path, String form) {
        try {
            // The base comes from the api.base system property, so the static helpers need no test
            // instance.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base") + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
                // Returns only the answer's data member, from which callers pick fields such as
                // csid.
                return new JsonParser().parse(in).getAsJsonObject().get("data");
            }
        } catch (IOException e) {
            // IOException is rethrown unchecked, so tests can call the helpers without throws
            // clauses.
            throw new IllegalStateException(e);
        }
    }

    /** One round on room 11 that the machine lets the player catch; gives back the round's csid. */
    public static String catchOne(String token) {
        // gameStart opens the round on machine 11 for this token and returns its csid; gamePlay
        // with control=6 is then sent for that csid, and its answer is not read.
        String csid = api("Machineplaygame/gameStart", "mid=11&token=" + token).getAsJsonObject().get("csid").getAsString();
        api("Machineplaygame/gamePlay", "control=6&csid=" + csid + "&token=" + token);
        return csid;
    }

    @Test
    public void showsTheServersUser() {
        MainActivity main = openMe();
        assertTrue(await(() -> shows(main, "500")));
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = openMe();
        await(() -> shows(main, "500"));
        main.findViewById(R.id.a_my_page_logout).performClick();
        // Takes the next activity started on the application, which the logout click has started.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
    }
}
