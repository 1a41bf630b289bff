package com.gallania.amazing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import server.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric (the Android host here) against the server stand-in: opens the
 * manifest's launcher activity, prints each screen's texts and new toasts, writes screenshots under
 * target/screens and takes commands (tap TEXT, type TEXT, back, shot, wait SECONDS, quit) from
 * the property "commands" (separated by ';') or, without it, from standard input.
 */
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public static class Session {
        /** An open screen, with the screen that started it for a result and the request code (-1 for none). */
        private record Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            Activity activity() {
                return controller.get();
            }
        }

        private final Deque<Screen> stack = new ArrayDeque<>();
        private GameServer server;
        private int shots;
        private int toasts;
        private long clock = System.currentTimeMillis();
        private Activity shown;

        @Test
        public void run() throws Exception {
            // Started inside the sandbox, so that it shares the IM stand-in with the app.
            server = GameServer.start();
            // Rooms and video play their media through Robolectric's player, which needs a source.
            // Its looping player restarts in the completion event and is then scheduled once more:
            // dropping the restart's copy keeps one pending event, where each loop would double them.
            ShadowMediaPlayer.setMediaInfoProvider(ds -> {
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
                info.scheduleEventAtOffset(1000, (mp, smp) -> { if (mp.isLooping()) smp.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT); });
                return info;
            });
            // Frames wait for the looper's clock, so that an animation (a catch's banner, a notice) runs for its time.
            ShadowChoreographer.setPaused(true);
            System.setProperty("api.base", server.baseUrl());
            System.out.println("(server " + server.baseUrl() + ")");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppCase.PERMISSIONS);
            AppCase.startServices();
            try {
                session();
            } finally {
                server.stop();
            }
        }

        private void session() throws Exception {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(launch, null, -1);
            show();
            settle(1);
            show();
            // Lines are read on their own thread, so that the app keeps running while none comes.
            BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            String commands = System.getProperty("commands", "");
            if (commands.isEmpty() || commands.startsWith("${")) {
                Thread reader = new Thread(() -> {
                    new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
                    lines.add("quit");
                });
                reader.setDaemon(true);
                reader.start();
            } else {
                lines.addAll(Arrays.asList(commands.split(";")));
                lines.add("quit");
            }
            while (!stack.isEmpty()) {
                String line = lines.poll();
                if (line == null) {
                    // while waiting, a screen that opens by itself or a new toast is shown at once
                    settle(0);
                    if (!stack.isEmpty() && (current() != shown || toasts < toasts().size())) show();
                    continue;
                }
                line = line.trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
                if (line.equals("quit")) break;
                else if (line.startsWith("tap ")) tap(arg);
                else if (line.startsWith("type ")) type(arg);
                else if (line.equals("back")) back();
                else if (line.equals("shot")) shot();
                else if (line.startsWith("wait")) settle(arg.isEmpty() ? 1 : Double.parseDouble(arg));
                else System.out.println("commands: tap TEXT, type TEXT, back, shot, wait SECONDS, quit");
                settle(0.5);
                show();
            }
        }

        private Activity current() {
            return stack.peek().activity();
        }

        private void open(Intent intent, Activity caller, int requestCode) throws Exception {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // CLEAR_TOP closes the screens above an open one of that class, and that one too unless it is single-top.
            Screen old = stack.stream().filter(s -> s.activity().getClass() == cls).findFirst().orElse(null);
            if (old != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (Screen s : stack) {
                    if (s == old) break;
                    s.activity().finish();
                }
                follow();
                ActivityInfo info = old.activity().getPackageManager().getActivityInfo(intent.getComponent(), 0);
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                    old.controller().newIntent(intent);
                    return;
                }
                old.activity().finish();
                follow();
            }
            // The server answers once the screen is set up and has drawn its first frame, as a network would.
            synchronized (server) {
                stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), caller, requestCode));
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            }
        }

        /** Lets the main looper and the app's background work run for the given time, following screens that open or close. */
        private void settle(double seconds) throws Exception {
            long end = System.currentTimeMillis() + (long) (seconds * 1000);
            do {
                Thread.sleep(50);
                // the looper's clock keeps pace with the wall clock
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
                clock = now;
                follow();
            } while (System.currentTimeMillis() < end);
        }

        private void follow() throws Exception {
            AppCase.startServices();
            ShadowActivity.IntentForResult next;
            while (!stack.isEmpty() && (next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
                Intent i = next.intent;
                if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.getAction())) {
                    // The system's screen, played as a person who agrees: grants the permission and comes back.
                    System.out.println("(system screen: overlay permission granted, back)");
                    ShadowSettings.setCanDrawOverlays(true);
                    shadowOf(current()).callOnActivityResult(next.requestCode, Activity.RESULT_CANCELED, null);
                } else if (i.getComponent() == null || !i.getComponent().getPackageName().equals(current().getPackageName())) {
                    System.out.println("(opens outside the app: " + i + ")");
                } else {
                    open(i, current(), next.requestCode);
                }
            }
            // Finished screens close with their windows; one started for a result hands it to its caller.
            for (Screen s : stack.toArray(new Screen[0])) {
                if (!s.activity().isFinishing()) continue;
                stack.remove(s);
                ShadowWindowManagerImpl manager = Shadow.extract(s.activity().getWindowManager());
                for (View root : new ArrayList<>(manager.getViews())) {
                    if (owner(root.getContext()) == s.activity() && root != s.activity().getWindow().getDecorView()
                            && ((WindowManager.LayoutParams) root.getLayoutParams()).type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                        s.activity().getWindowManager().removeViewImmediate(root);
                    }
                }
                s.controller().pause().stop().destroy();
                if (s.requestCode() >= 0 && !s.caller().isFinishing()) {
                    ShadowActivity done = shadowOf(s.activity());
                    shadowOf(s.caller()).callOnActivityResult(s.requestCode(), done.getResultCode(), done.getResultIntent());
                }
            }
        }

        private static List<Toast> toasts() {
            return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        }

        private static Activity owner(Context c) {
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            return c instanceof Activity ? (Activity) c : null;
        }

        private void show() {
            for (List<Toast> all = toasts(); toasts < all.size(); toasts++) {
                System.out.println("(toast) " + ReflectionHelpers.getField(Shadow.extract(all.get(toasts)), "text"));
            }
            if (stack.isEmpty()) {
                System.out.println("(no screen left)");
                return;
            }
            shown = current();
            System.out.println("== " + shown.getClass().getSimpleName());
            // the screen's window and those over it (dialogs, popups)
            for (View root : windows()) {
                print(root, "  ");
            }
            shot();
        }

        private void print(View v, String indent) {
            if (!v.isShown()) return;
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                CharSequence h = ((TextView) v).getHint();
                if (t.length() > 0 || (v instanceof EditText && h != null)) {
                    String kind = v instanceof EditText ? "[edit] " : v.isClickable() ? "[button] " : "";
                    System.out.println(indent + kind + (t.length() > 0 ? t : "(" + h + ")"));
                }
            } else if (v.isClickable() && v.getContentDescription() != null) {
                System.out.println(indent + "[button] " + v.getContentDescription());
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
            }
        }

        /** The first shown view whose text is the given one (or, unless whole, holds it), whose description is it or whose id is named so. */
        private View find(View v, String text, boolean whole) {
            if (!v.isShown()) return null;
            if (v instanceof TextView) {
                String t = ((TextView) v).getText().toString();
                if (whole ? t.equals(text) : t.contains(text)) return v;
            }
            if (text.equals(String.valueOf(v.getContentDescription()))) return v;
            if (v.getId() > 0) {
                try {
                    if (v.getResources().getResourceEntryName(v.getId()).equals(text)) return v;
                } catch (RuntimeException ignored) {
                }
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View found = find(g.getChildAt(i), text, whole);
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** The current screen's window and the windows opened over it (dialogs, popups), bottom first. */
        private List<View> windows() {
            ShadowWindowManagerImpl manager = Shadow.extract(current().getWindowManager());
            List<View> roots = new ArrayList<>(manager.getViews());
            int own = roots.indexOf(current().getWindow().getDecorView());
            return own < 0 ? roots : roots.subList(own, roots.size());
        }

        /** The window that takes keys: the top one that may have focus. */
        private View keyWindow() {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i > 0; i--) {
                if ((((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    return roots.get(i);
                }
            }
            return roots.get(0);
        }

        private void tap(String text) {
            List<View> roots = windows();
            View v = null;
            for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
                v = find(roots.get(i), text, true);
                if (v == null) v = find(roots.get(i), text, false);
            }
            View icon = v != null && !v.isClickable() ? labelled(v) : null;
            if (icon != null) v = icon;
            View target = v;
            while (target != null && !target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            // with nothing clickable above it, the view itself takes the touch (it may listen for touches)
            if (target != null && target.isClickable()) v = target;
            if (v == null) {
                System.out.println("(nothing shows \"" + text + "\")");
                return;
            }
            // a finger's tap: down and up at the view's middle
            long t = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent e = MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
                v.dispatchTouchEvent(e);
                e.recycle();
            }
        }

        /** The icon that a text labels: the image it is placed beside, or the nearest one before it, as in a bar of icons with their words. */
        private View labelled(View label) {
            if (!(label.getParent() instanceof ViewGroup)) return null;
            ViewGroup g = (ViewGroup) label.getParent();
            if (label.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                for (int anchor : ((RelativeLayout.LayoutParams) label.getLayoutParams()).getRules()) {
                    View icon = anchor > 0 ? g.findViewById(anchor) : null;
                    if (icon instanceof ImageView && icon.isShown()) return icon;
                }
            }
            for (int i = g.indexOfChild(label) - 1; i >= 0; i--) {
                View icon = g.getChildAt(i);
                if (icon instanceof ImageView && icon.isShown() && icon.getId() != View.NO_ID) return icon;
            }
            return null;
        }

        /** A back key press, to the window that takes keys: a dialog or popup closes before the screen. */
        private void back() {
            View window = keyWindow();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                window.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
        }

        /** Writes into the key window's focused field, else its first empty one, else its first one. */
        private void type(String text) {
            View window = keyWindow();
            View focus = window.findFocus();
            EditText edit = focus instanceof EditText ? (EditText) focus : firstEdit(window, true);
            if (edit == null) edit = firstEdit(window, false);
            if (edit == null) System.out.println("(no text field)");
            else edit.setText(text);
        }

        private EditText firstEdit(View v, boolean empty) {
            if (!v.isShown()) return null;
            if (v instanceof EditText && (!empty || ((EditText) v).getText().length() == 0)) return (EditText) v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    EditText e = firstEdit(g.getChildAt(i), empty);
                    if (e != null) return e;
                }
            }
            return null;
        }

        private void shot() {
            View root = current().getWindow().getDecorView();
            if (root.getWidth() == 0) return;
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bmp));
            File dir = new File("target/screens");
            dir.mkdirs();
            File f = new File(dir, String.format("%02d-%s.png", ++shots, current().getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("(screenshot " + f + ")");
            } catch (Exception e) {
                System.out.println("(no screenshot: " + e + ")");
            }
        }
    }
}
