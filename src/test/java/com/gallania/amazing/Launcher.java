package com.gallania.amazing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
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
import org.robolectric.shadows.ShadowView;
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
import java.util.function.Predicate;

import server.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric (the Android host here) against the server stand-in: opens the
 * manifest's launcher activity, prints each screen's texts and new toasts, writes screenshots under
 * target/screens and takes commands (tap TEXT, type TEXT, back, pull, shot, wait SECONDS, quit) from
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
            // Android's clock starts at the wall clock (the day's prompts read it), and the looper's keeps pace with it.
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            // Frames wait for the looper's clock, so that an animation (a catch's banner, a notice) runs for its time.
            ShadowChoreographer.setPaused(true);
            // View animations run as the views are drawn, each frame (see draw), as on a phone.
            ShadowView.setUseRealViewAnimations(true);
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
                else if (line.equals("pull")) pull();
                else if (line.startsWith("wait")) settle(arg.isEmpty() ? 1 : Double.parseDouble(arg));
                else System.out.println("commands: tap TEXT, type TEXT, back, pull, shot, wait SECONDS, quit");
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
                if (!stack.isEmpty()) draw();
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
            // the screen's window and those over it (dialogs, popups), each of those on a line of its own;
            // a window without text lists its clickable views by their id names
            List<View> windows = windows();
            for (View root : windows) {
                if (root != windows.get(0)) {
                    String name = root.getClass().getSimpleName();
                    System.out.println("  -- " + (name.equals("DecorView") ? "dialog" : name.contains("Popup") ? "popup" : "window"));
                }
                if (!print(root, "  ")) listIds(root, "  ");
            }
            shot();
        }

        /** Prints the shown texts under a view, and the address each web view loaded; false when there were none. */
        private boolean print(View v, String indent) {
            if (!v.isShown()) return false;
            boolean any = false;
            if (v instanceof WebView) {
                System.out.println(indent + "[web] " + shadowOf((WebView) v).getLastLoadedUrl());
                any = true;
            } else if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                CharSequence h = ((TextView) v).getHint();
                if (t.length() > 0 || (v instanceof EditText && h != null)) {
                    String kind = v instanceof EditText ? "[edit] " : v.isClickable() ? "[button] " : "";
                    System.out.println(indent + kind + (t.length() > 0 ? t : "(" + h + ")"));
                    any = true;
                }
            } else if (v.isClickable() && v.getContentDescription() != null) {
                System.out.println(indent + "[button] " + v.getContentDescription());
                any = true;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) any |= print(g.getChildAt(i), indent);
            }
            return any;
        }

        private void listIds(View v, String indent) {
            if (!v.isShown()) return;
            if (v.isClickable() && idName(v) != null) System.out.println(indent + "[button] " + idName(v));
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) listIds(g.getChildAt(i), indent);
            }
        }

        /** The view's id name, when its id is a resource (not a number the code gave, such as 12345). */
        private static String idName(View v) {
            return v.getId() != View.NO_ID && v.getId() >>> 24 != 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        }

        /** Whether the view's text is the given one (or, unless whole, holds it), or its description is it, or its id is named so. */
        private static boolean names(View v, String text, boolean whole) {
            if (v instanceof TextView) {
                String t = ((TextView) v).getText().toString();
                if (whole ? t.equals(text) : t.contains(text)) return true;
                // an empty field by the hint it shows
                CharSequence h = ((TextView) v).getHint();
                if (t.isEmpty() && h != null && (whole ? h.toString().equals(text) : h.toString().contains(text))) return true;
            }
            return text.equals(String.valueOf(v.getContentDescription())) || text.equals(idName(v));
        }

        /** The first shown view under v, v included, that the test accepts. */
        private static View first(View v, Predicate<View> test) {
            if (!v.isShown()) return null;
            if (test.test(v)) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View found = first(g.getChildAt(i), test);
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
                v = first(roots.get(i), x -> names(x, text, true));
                if (v == null) v = first(roots.get(i), x -> names(x, text, false));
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

        /** A finger's pull down from the top of the screen's refresh layout (the outermost shown), through its window. */
        private void pull() {
            View root = current().getWindow().getDecorView();
            View layout = first(root, v -> v.getClass().getSimpleName().endsWith("RefreshLayout"));
            if (layout == null) {
                System.out.println("(nothing to pull)");
                return;
            }
            int[] at = new int[2];
            layout.getLocationInWindow(at);
            float x = at[0] + layout.getWidth() / 2f;
            float y = at[1] + 10;
            long t = SystemClock.uptimeMillis();
            for (int i = 0; i <= 12; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, x, y + i * 40, 0);
                root.dispatchTouchEvent(e);
                e.recycle();
            }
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
            View edit = focus instanceof EditText ? focus : first(window, v -> v instanceof EditText && ((EditText) v).getText().length() == 0);
            if (edit == null) edit = first(window, v -> v instanceof EditText);
            if (edit == null) System.out.println("(no text field)");
            else ((EditText) edit).setText(text);
        }

        /** Draws the screen's window and those over it, as the phone does each frame (view animations run as they are drawn). */
        private Bitmap draw() {
            View root = current().getWindow().getDecorView();
            if (root.getWidth() == 0) return null;
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // the screen's window, then each window over it at its place, dimming what is below when it asks to
            for (View window : windows()) {
                if (!window.isAttachedToWindow()) continue;
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                if (window != root && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                // placed by its gravity and offsets, as the phone's window manager does
                Rect at = new Rect();
                Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, root.getWidth(), root.getHeight()), lp.x, lp.y, at);
                // the frame's time, which view animations read while drawn
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
            return bmp;
        }

        private void shot() {
            Bitmap bmp = draw();
            if (bmp == null) return;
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
