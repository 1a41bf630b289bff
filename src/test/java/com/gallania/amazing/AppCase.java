package com.gallania.amazing;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.zenbetia.pay.GameConsoleController;
import com.gallania.zenbetia.pay.ImMessageHandler;
import com.gallania.zenbetia.pay.PayManager;
import com.gallania.zenbetia.pay.SoundManager;
import com.tencent.imsdk.TIMManager;
import com.velromex.chat.ImClient;
import com.zenbetia.manager.CurrentRoomManager;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.GameServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app on Robolectric against one server stand-in on loopback; waits for the app's background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected GameServer server;

    /** Each test gets a fresh server from the seed, started in the sandbox so that it shares the IM stand-in with the app. */
    @Before
    public void startServer() throws Exception {
        // the IM hub's listeners, groups and kept messages, and the file provider's roots, as in a new process
        for (String f : new String[]{"messageListeners", "groups", "offline"}) {
            Object v = field(TIMManager.class, f).get(TIMManager.getInstance());
            if (v instanceof Map) ((Map<?, ?>) v).clear(); else ((Collection<?>) v).clear();
        }
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // The app's singletons outlive a Robolectric test: each test starts with none, bound to its own App.
        if (instance(ImClient.class) != null) {
            ((ImClient) instance(ImClient.class)).setMessageListener(null);
        }
        for (Class<?> c : new Class<?>[]{ImClient.class, ImMessageHandler.class, PayManager.class, SoundManager.class,
                GameConsoleController.class, CurrentRoomManager.class}) {
            field(c, "instance").set(null, null);
        }
        field(EventBus.class, "defaultInstance").set(null, null);
        server = GameServer.start();
        System.setProperty("api.base", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        startServices();
    }

    /** Creates and starts the services that the app asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static void startServices() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The permissions the user grants when the app asks. */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @After
    public void stopServer() throws InterruptedException {
        // Downloads started by this test end before the next test's App opens its store.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("WolfDownloader")) {
                t.join(5000);
            }
        }
        server.stop();
        // The app's timers (a code's countdown, a round's clock) end with the test, as with its process:
        // one left running would update a screen from the next test's set-up.
        Schedulers.shutdown();
        Schedulers.start();
    }

    private static Object instance(Class<?> c) throws Exception {
        return field(c, "instance").get(null);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Stores the session as the login screens do; BaseService then logs it into IM. */
    public static void login(long uid, String token, int userType) {
        UserInfo u = new UserInfo();
        u.setUid(uid);
        u.setToken(token);
        u.setIm_token("sig-" + uid);
        u.setUserType(userType);
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(u);
        await(() -> TIMManager.getInstance().getLoginUser().equals(String.valueOf(uid)));
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads), at most 5 s. */
    protected static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            startServices();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity that a screen started, or null. */
    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Whether a shown TextView under the view holds the text. */
    protected static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }
}
