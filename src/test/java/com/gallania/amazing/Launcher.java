package com.gallania.amazing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;

import server.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric (the Android host here) against the server stand-in: opens the
 * manifest's launcher activity, prints each screen's texts, writes screenshots under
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
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private GameServer server;
        private int shots;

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
            System.setProperty("api.base", server.baseUrl());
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
            open(launch);
            show();
            settle(1);
            show();
            String commands = System.getProperty("commands", "");
            Iterator<String> it;
            if (commands.isEmpty() || commands.startsWith("${")) {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                it = in.lines().iterator();
            } else {
                it = Arrays.asList(commands.split(";")).iterator();
            }
            while (it.hasNext() && !stack.isEmpty()) {
                String line = it.next().trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
                if (line.equals("quit")) break;
                else if (line.startsWith("tap ")) tap(arg);
                else if (line.startsWith("type ")) type(arg);
                else if (line.equals("back")) current().onBackPressed();
                else if (line.equals("shot")) shot();
                else if (line.startsWith("wait")) settle(arg.isEmpty() ? 1 : Double.parseDouble(arg));
                else System.out.println("commands: tap TEXT, type TEXT, back, shot, wait SECONDS, quit");
                settle(0.5);
                show();
            }
        }

        private Activity current() {
            return stack.peek().get();
        }

        private void open(Intent intent) throws Exception {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The server answers once the screen is set up, as a network would.
            synchronized (server) {
                stack.push(Robolectric.buildActivity(cls, intent).setup());
            }
        }

        /** Lets the main looper and the app's background work run for the given time, following screens that open or close. */
        private void settle(double seconds) throws Exception {
            long end = System.currentTimeMillis() + (long) (seconds * 1000);
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                follow();
            } while (System.currentTimeMillis() < end);
        }

        private void follow() throws Exception {
            AppCase.startServices();
            for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                Intent next;
                while ((next = shadowOf(c.get()).getNextStartedActivity()) != null) {
                    if (next.getComponent() == null || !next.getComponent().getPackageName().equals(c.get().getPackageName())) {
                        System.out.println("(opens outside the app: " + next + ")");
                        continue;
                    }
                    open(next);
                }
            }
            while (!stack.isEmpty() && current().isFinishing()) {
                stack.pop().pause().stop().destroy();
            }
        }

        private void show() {
            if (stack.isEmpty()) {
                System.out.println("(no screen left)");
                return;
            }
            Activity a = current();
            System.out.println("== " + a.getClass().getSimpleName());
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

        private View find(View v, String text) {
            if (!v.isShown()) return null;
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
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
                    View found = find(g.getChildAt(i), text);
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

        private void tap(String text) {
            List<View> roots = windows();
            View v = null;
            for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
                v = find(roots.get(i), text);
            }
            View label = v;
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (v != null && !v.isClickable()) v = labelled(label);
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

        /** The icon that a text stands after, as in a bar of icons with their words below. */
        private View labelled(View label) {
            ViewGroup g = (ViewGroup) label.getParent();
            for (int i = g.indexOfChild(label) - 1; i >= 0; i--) {
                if (g.getChildAt(i).getId() != View.NO_ID) return g.getChildAt(i);
            }
            return label;
        }

        private void type(String text) {
            View focus = current().getCurrentFocus();
            EditText edit = focus instanceof EditText ? (EditText) focus : firstEdit(current().getWindow().getDecorView());
            if (edit == null) System.out.println("(no text field)");
            else edit.setText(text);
        }

        private EditText firstEdit(View v) {
            if (!v.isShown()) return null;
            if (v instanceof EditText && ((EditText) v).getText().length() == 0) return (EditText) v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    EditText e = firstEdit(g.getChildAt(i));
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
