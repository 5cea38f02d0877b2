package com.galrolin.merchantForAndroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Drives the app as a user would under Robolectric: starts the backend stand-in, launches activities
 * that the app starts, delivers results, taps and types by view id name or visible text, and prints
 * the screen reached. Used by the start command (AppStart) and by the job tests.
 */
public class AppDriver {
    private final List<Activity> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** The activities' controllers, to pause the covered one and bring it back as Android does. */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** The activities that are stopped (covered by another); the others are resumed. */
    private final Set<Activity> stopped = new HashSet<>();
    /** How far the app's own delays run on after a step: the longest it waits on purpose is 3 s (a saved member's screen closing). */
    private static final long DELAYS = 5000;
    /** The app's time a user's step takes at least. */
    private static final long PACE = 1000;
    /** The most wall time a step waits for the app. */
    private static final long CAP = 60000;
    /** Work the app handed to Rx schedulers or AsyncTask that has not run to its end (counted anew for each driver). */
    private static volatile AtomicInteger handedOver = new AtomicInteger();

    public AppDriver() {
        handedOver = new AtomicInteger();
        RxJavaPlugins.setScheduleHandler(AppDriver::counted);
        ShadowPausedAsyncTask.overrideExecutor(r -> AsyncTask.SERIAL_EXECUTOR.execute(counted(r)));
    }

    private static Runnable counted(Runnable r) {
        AtomicInteger count = handedOver;
        AtomicBoolean ended = new AtomicBoolean();
        count.incrementAndGet();
        return () -> {
            try {
                r.run();
            } finally {
                if (!ended.getAndSet(true)) count.decrementAndGet();
            }
        };
    }

    public static void startBackend() {
        try {
            Class.forName("standin.backend.Backend").getMethod("start").invoke(null);
            System.setProperty("appdriver.backend.started", "true");
        } catch (ReflectiveOperationException e) {
            // a test of another graphics mode runs in a sandbox of its own (its own copy of the stand-in's classes, whose
            // ports are taken): the stand-in that an earlier sandbox of this JVM started serves its app over the network
            if (System.getProperty("appdriver.backend.started") == null) throw new IllegalStateException("backend stand-in", e);
        }
    }

    /** The seed user of stubs/backend/seed.json. */
    public static final String MOBILE = "13000000000", PASSWORD = "password_placeholder";
    /** The seed shop's cashier, whose role falls short of some sales (a manager authorises them). */
    public static final String CASHIER = "13000000003", CASHIER_PASSWORD = "password_placeholder3";

    /**
     * Starts the backend stand-in and the app from its launcher activity on a fixed device id (so
     * the backend knows the device after the first login), as the start command does: the setting
     * "device.id", else robolectric-device.
     */
    public static AppDriver start() {
        startBackend();
        standin.device.AndroidTlsNames.install();
        standin.centrifuge.CentrifugeShadows.endApps();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("device.id", "robolectric-device"));
        AppDriver app = new AppDriver();
        app.launch(Activity_RedyAndCheck.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        return app;
    }

    /** Starts the app and logs in with the seed user, going on shift without cash, up to the main menu. */
    public static AppDriver startLoggedIn() {
        return startLoggedIn(MOBILE, PASSWORD);
    }

    public static AppDriver startLoggedIn(String mobile, String password) {
        AppDriver app = start();
        if (app.top() instanceof Activity_Login) {
            app.type("lactv_welcome_loginname", mobile);
            app.type("lactv_welcome_loginpassword", password);
            app.click("button_login");
        }
        if (app.top() instanceof Activity_Switch_Shops) app.click("relativelayout_shop_main");
        if (app.top() instanceof Activity_Shift_Onshift) {
            app.click("btn_not_withcash");
            app.click("ok");
        }
        if (!(app.top() instanceof Mainpage_SlidingMenu)) throw new AssertionError("not logged in: " + app.screen());
        return app;
    }

    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        Activity a = open(cls, intent, -1);
        settle();
        return a;
    }

    /** Pauses and stops the activity on top, then creates and resumes the new one above it. */
    private Activity open(Class<? extends Activity> cls, Intent intent, int requestCode) {
        Activity covered = top();
        boolean cover = covered != null && !covered.isFinishing() && !stopped.contains(covered);
        if (cover) controllers.get(covered).pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        Activity a = c.get();
        if (cover) {
            controllers.get(covered).stop();
            stopped.add(covered);
        }
        controllers.put(a, c);
        stack.add(a);
        requestCodes.add(requestCode);
        return a;
    }

    /**
     * Runs the app until it is done with what the step set going, starting every activity the app asked for, and
     * lets a user's pace of the app's time pass (the app takes a second tap within 500 ms for a double tap).
     */
    public void settle() {
        settle(PACE);
    }

    /**
     * Runs the app until it is done with what was set going, and at least millis of the app's time: no request of
     * the app open, then nothing due on the main looper within the app's own delays (DELAYS of the app's time from
     * the start, or millis), and the screen as it was the turn before. The app's clock stands still while a request
     * is open and moves on to the next task due. Gives up after CAP of wall time.
     */
    public void settle(long millis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long from = SystemClock.uptimeMillis(), until = from + Math.max(millis, DELAYS), cap = System.currentTimeMillis() + CAP;
        String shown = null;
        while (System.currentTimeMillis() < cap) {
            main.idle();
            startRequested();
            popFinished();
            if (requestOpen()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                continue;
            }
            long now = SystemClock.uptimeMillis(), next = main.getNextScheduledTaskTime().toMillis();
            if (next > 0 && next <= until) {
                main.idleFor(Duration.ofMillis(Math.max(1, next - now)));
                continue;
            }
            String screen = screen();
            if (!screen.equals(shown)) {
                shown = screen;
                continue;
            }
            if (now >= from + millis) return;
            main.idleFor(Duration.ofMillis(from + millis - now));
        }
        System.out.println("(the app still at work after " + CAP / 1000 + " s)");
    }

    /**
     * A request of the app open: at the backend stand-in, in xUtils, handed to Rx or AsyncTask, or on a thread of its
     * own. A long poll that the backend holds for another party's move (a manager's grant) is not.
     */
    private static boolean requestOpen() {
        return standin.backend.Backend.open() > 0 || com.lidroid.xutils.http.HttpHandler.pending() > standin.backend.Backend.held()
                || handedOver.get() > 0 || appThreadAtWork();
    }

    /**
     * A thread of the app at work besides the driver's: just started, running the app's own code or loading an image
     * it asked for, a looper thread of its own (the scanner's decode thread) not blocked for its next message or with
     * one due, or a java.util.Timer of the app with a task due.
     */
    private static boolean appThreadAtWork() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            StackTraceElement[] s = e.getValue();
            if (t == Thread.currentThread() || t.getThreadGroup() == null || t.getThreadGroup().getName().equals("system")) continue;
            // native graphics' render thread (the host's, not the app's)
            if (t.getName().equals("RenderThread")) continue;
            if (s.length == 0) {
                if (t.getState() == Thread.State.RUNNABLE) return true;
                continue;
            }
            // the app's timers are unnamed ("Timer-N"; the JDK's HTTP server has one of its own)
            if (s[s.length - 1].getClassName().equals("java.util.TimerThread") && t.getName().startsWith("Timer-") && t.getState() != Thread.State.WAITING) return true;
            for (StackTraceElement f : s) {
                if (f.getClassName().equals("android.os.MessageQueue") && f.getMethodName().endsWith("next")) break;
                if (f.getClassName().startsWith("com.galrolin.")) return true;
                // an image the app asked the image loader for, still being loaded or decoded
                if (f.getClassName().equals("com.nostra13.universalimageloader.core.LoadAndDisplayImageTask")) return true;
            }
            if (t instanceof android.os.HandlerThread && !waitingForMessage((android.os.HandlerThread) t)) return true;
        }
        return false;
    }

    /**
     * A looper thread blocked until its next message, none due: the queue's own state, read under its lock (a stack
     * seen in MessageQueue.next may already hold the message it took).
     */
    private static boolean waitingForMessage(android.os.HandlerThread t) {
        Looper looper = t.getLooper();
        if (looper == null) return true; // ended
        android.os.MessageQueue q = looper.getQueue();
        synchronized (q) {
            return org.robolectric.util.ReflectionHelpers.<Boolean>getField(q, "mBlocked") && q.isIdle();
        }
    }

    private void startRequested() {
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) {
            Intent intent = next.intent;
            if (intent.getComponent() == null) {
                System.out.println("(outside the app: " + intent + ")");
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                open(cls, intent, next.requestCode);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ShadowActivity.IntentForResult nextStarted() {
        if (top() != null) return shadowOf(top()).getNextStartedActivityForResult();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : new ShadowActivity.IntentForResult(i, -1);
    }

    /**
     * Takes finished activities off the stack: the finished one pauses, its result goes to the one
     * below, which restarts and resumes if it is now on top, then the finished one stops and ends.
     */
    private void popFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i);
            if (a.isFinishing() || a.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                int code = requestCodes.get(i);
                ActivityController<? extends Activity> c = controllers.remove(a);
                stack.remove(i);
                requestCodes.remove(i);
                boolean wasStopped = stopped.remove(a);
                if (!wasStopped && !a.isDestroyed()) c.pause();
                if (code >= 0 && i > 0) {
                    Activity parent = stack.get(i - 1);
                    shadowOf(parent).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (wasTop && i > 0 && !stack.get(i - 1).isFinishing() && stopped.remove(stack.get(i - 1))) controllers.get(stack.get(i - 1)).restart().resume();
                if (!a.isDestroyed()) {
                    if (!wasStopped) c.stop();
                    c.destroy();
                }
            }
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private View dialogRoot() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && onTop(popup.getContentView().getContext())) return popup.getContentView();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null && onTop(d.getContext())) return d.getWindow().getDecorView();
        return null;
    }

    /** A popup or dialog of the top activity: one left open on an activity covered since is out of sight. */
    private boolean onTop(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c == top();
    }

    /**
     * Finds a view by id name or by visible text, in the showing dialog or popup first; "NAME#N" is the n-th
     * shown view of that id or text. A shown view comes before a hidden one of the same id.
     */
    public View find(String target) {
        String name = target.matches(".+#\\d+") ? target.substring(0, target.lastIndexOf('#')) : target;
        int n = name.equals(target) ? 1 : Integer.parseInt(target.substring(name.length() + 1));
        List<View> shown = new ArrayList<>(), hidden = new ArrayList<>();
        View root = dialogRoot();
        if (root != null) find(root, name, shown, hidden);
        if (shown.isEmpty() && top() != null) find(top().getWindow().getDecorView(), name, shown, hidden);
        if (shown.size() >= n) return shown.get(n - 1);
        if (n == 1 && !hidden.isEmpty()) return hidden.get(0);
        throw new AssertionError("no view '" + target + "' on " + screen());
    }

    private void find(View root, String name, List<View> shown, List<View> hidden) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        int before = shown.size() + hidden.size();
        if (id != 0) collect(root, v -> v.getId() == id, shown, hidden);
        if (shown.size() + hidden.size() == before) collect(root, v -> v instanceof TextView && name.equals(((TextView) v).getText().toString()), shown, hidden);
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> shown, List<View> hidden) {
        if (match.test(v)) (v.isShown() ? shown : hidden).add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, shown, hidden);
    }

    /** The view a finger can reach: a hidden view is not tapped. */
    private View shown(String target) {
        View v = find(target);
        if (!v.isShown()) throw new AssertionError("'" + target + "' is hidden on " + screen());
        return v;
    }

    public void click(String target) {
        tap(shown(target));
    }

    /**
     * A finger's tap: it goes to the nearest view that takes taps, the view itself or a container of it; a
     * row of a list that takes no tap itself is the list's item tap.
     */
    private void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            v = parent;
        }
        v.performClick();
        settle();
    }

    /**
     * A finger's tap on the screen: the view (scrolled into sight if it sits in a ScrollView) must be larger than
     * 0 px, lie in its window and be the topmost view at its centre (or hold it, or lie under it); then a touch down
     * and up there goes to the window's root (the dialog's or popup's if it is in one).
     */
    public void touch(String target) {
        View v = shown(target), root = v.getRootView();
        // the window drawn as the screen shows it: a scroll set going (a sliding menu's) comes to its end
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent())
            if (p instanceof android.widget.ScrollView) {
                android.widget.ScrollView sv = (android.widget.ScrollView) p;
                android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
                sv.offsetDescendantRectToMyCoords(v, r);
                r.offset(-sv.getChildAt(0).getLeft(), -sv.getChildAt(0).getTop());
                sv.requestChildRectangleOnScreen(sv.getChildAt(0), r, true);
                shadowOf(Looper.getMainLooper()).idle();
                break;
            }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        String where = "'" + target + "' [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "] on " + screen();
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("0 px: " + where);
        android.graphics.Rect seen = new android.graphics.Rect();
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight() || !v.getGlobalVisibleRect(seen) || !seen.contains(x, y))
            throw new AssertionError("off the window: " + where);
        View hit = hit(root, x, y);
        boolean reached = false;
        for (View h = hit; h != null && !reached; h = h.getParent() instanceof View ? (View) h.getParent() : null) reached = h == v;
        for (android.view.ViewParent p = v.getParent(); p instanceof View && !reached; p = p.getParent()) reached = p == hit;
        if (!reached) throw new AssertionError("covered by " + hit + ": " + where);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** The topmost shown view at that point of the window (last-drawn child first). */
    private static View hit(View v, int x, int y) {
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View c = ((ViewGroup) v).getChildAt(i);
                int[] at = new int[2];
                c.getLocationInWindow(at);
                if (c.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1] && x < at[0] + c.getWidth() && y < at[1] + c.getHeight()) return hit(c, x, y);
            }
        return v;
    }

    /** A tap into the field (it takes the focus, so its focus watchers run), then the text typed. */
    public void type(String target, String text) {
        EditText field = (EditText) shown(target);
        if (!field.isFocused()) field.requestFocus();
        // the activity's focused view (Robolectric's Activity.getCurrentFocus does not follow the window's)
        if (field.getRootView() == top().getWindow().getDecorView()) shadowOf(top()).setCurrentFocus(field);
        shadowOf(Looper.getMainLooper()).idle();
        field.setText(text);
        settle();
    }

    public void item(String target, int position) {
        View v = shown(target);
        if (v instanceof RecyclerView) {
            RecyclerView rows = (RecyclerView) v;
            if (rows.findViewHolderForAdapterPosition(position) == null) {
                rows.scrollToPosition(position);
                settle();
            }
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            if (row == null) throw new AssertionError("no row " + position + " in '" + target + "' on " + screen());
            tap(row.itemView);
            return;
        }
        AdapterView<?> list = (AdapterView<?>) v;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        settle();
    }

    /** Draws a pattern with a finger on a 3x3 gesture view: cells 1..9 row by row, 1 at the top left. */
    public void draw(String target, int... cells) {
        View v = shown(target);
        float w = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 3f, h = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)] - 1;
            float x = v.getPaddingLeft() + w * (c % 3) + w / 2, y = v.getPaddingTop() + h * (c / 3) + h / 2;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == cells.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20L, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** The screen goes off: the activity on top is paused and stopped and the system says so to the app. */
    public void screenOff() {
        android.app.Instrumentation system = new android.app.Instrumentation();
        system.callActivityOnPause(top());
        system.callActivityOnStop(top());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
    }

    /** The screen comes back on and is unlocked: the activity on top is restarted and resumed. */
    public void screenOn() {
        android.app.Instrumentation system = new android.app.Instrumentation();
        Activity a = top();
        system.callActivityOnRestart(a);
        system.callActivityOnStart(a);
        system.callActivityOnResume(a);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        settle();
    }

    public void back() {
        top().onBackPressed();
        settle();
    }

    /** The manager's device (the user with that mobile) reads the authorisation QR code on the screen and grants it. */
    public void grant(String mobile) {
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) shown("iv_qr")).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        try {
            String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
            standin.backend.Auth.grant(link.substring(link.indexOf("token=") + 6), mobile);
        } catch (com.google.zxing.ReaderException e) {
            throw new AssertionError("no QR code on " + screen(), e);
        }
        settle();
    }

    /** Holds the picture in that file up in front of the camera; "qr:TEXT" is a QR code of TEXT, made by tools/Picture.java. */
    public void picture(String file) {
        if (file.startsWith("qr:")) {
            try {
                java.io.File qr = java.io.File.createTempFile("picture-qr", ".png");
                qr.deleteOnExit();
                Class.forName("Picture").getMethod("main", String[].class).invoke(null, (Object) new String[] {"qr", file.substring(3), qr.getPath()});
                file = qr.getPath();
            } catch (ReflectiveOperationException | java.io.IOException e) {
                throw new IllegalStateException("QR picture of " + file, e);
            }
        }
        standin.device.CameraShadows.hold(file);
        settle();
    }

    /**
     * One step of the start command: "click id|text", "type id text", "item id position", "draw id cells" (e.g. 1236),
     * "launch", "back", "grant mobile" (that user's device scans the authorisation QR code on the screen and grants
     * it), "picture file" or "picture qr:text", "wait ms". In a step, "{sms}" is the code of the last SMS the backend
     * sent and "{token}" the last authorisation token it issued.
     */
    public void step(String step) {
        if (step.contains("{sms}")) step = step.replace("{sms}", String.valueOf(standin.backend.Backend.smsCode(null)));
        if (step.contains("{token}")) step = step.replace("{token}", String.valueOf(standin.backend.Backend.lastToken()));
        String[] p = step.trim().split("\\s+", 3);
        switch (p[0]) {
            case "click": click(step.trim().substring(6).trim()); break;
            case "type": type(p[1], p.length > 2 ? p[2] : ""); break;
            case "item": item(p[1], Integer.parseInt(p[2])); break;
            case "draw": draw(p[1], p[2].chars().map(c -> c - '0').toArray()); break;
            case "launch": launch(Activity_RedyAndCheck.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)); break;
            case "back": back(); break;
            case "grant": grant(p[1]); break;
            case "picture": picture(step.trim().substring(8).trim()); break;
            case "wait": settle(Long.parseLong(p[1])); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** The screen reached: activity name and the texts a user sees (a chart's figures as "[chart: ...]"), dialog or popup first. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        View root = dialogRoot();
        if (root != null) {
            sb.append("[dialog] ");
            texts(root, sb);
            sb.append("\n");
        }
        Activity a = top();
        sb.append(a == null ? "(no activity)" : a.getClass().getSimpleName()).append(": ");
        if (a != null) texts(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    public boolean shows(String text) {
        return screen().contains(text);
    }

    private void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "<" + ((EditText) v).getHint() + ">";
            if (t.length() > 0) sb.append(t).append(" | ");
        }
        if (v instanceof com.github.mikephil.charting.charts.Chart) {
            // a chart (the MPAndroidChart stand-in) draws its figures: what it shows, as text
            String drawn = ((com.github.mikephil.charting.charts.Chart<?>) v).printout();
            if (!drawn.isEmpty()) sb.append("[chart: ").append(drawn).append("] | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }
}
