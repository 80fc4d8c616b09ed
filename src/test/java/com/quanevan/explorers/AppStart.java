package com.quanevan.explorers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the app under Robolectric as Android does from the launcher. It starts the
 * server stand-in, lets Robolectric build the Application, launches the launcher activity, then follows
 * each activity that the app starts by itself; for each screen it prints the visible texts and saves a
 * PNG under target/screens/. Not a test: the test command does not run it.
 * A person may go on from there with -Dtaps=id1,id2=text,id3@1235,...: each tap clicks the view of
 * that id name on the screen shown (paging a pager forward to find it), types text into it, or drags
 * a finger across it through the given cells of a 3x3 grid (1 top left, 9 bottom right), and the start
 * follows what the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        List<String> seen = new ArrayList<>();
        List<String> taps = new ArrayList<>(java.util.Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.removeIf(String::isEmpty);
        Activity activity = null;
        java.util.Deque<Activity> stack = new java.util.ArrayDeque<>();
        java.util.Map<Activity, Intent> startedWith = new java.util.HashMap<>();
        int limit = MAX_SCREENS + taps.size();
        while (seen.size() < limit) {
            if (intent != null) {
                String name = intent.getComponent().getClassName();
                if (seen.contains(name) && taps.isEmpty()) {
                    break;
                }
                activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                        .setup().get();
                stack.push(activity);
                startedWith.put(activity, intent);
            } else if (activity != null && activity.isFinishing() && stack.size() > 1) {
                // back to the screen below, which gets the result of the one that finished
                Activity done = stack.pop();
                while (stack.size() > 1 && stack.peek().isFinishing()) {
                    done = stack.pop();
                }
                activity = stack.peek();
                shadowOf(activity).receiveResult(startedWith.get(done), shadowOf(done).getResultCode(),
                        shadowOf(done).getResultIntent());
            } else if (activity == null || taps.isEmpty()) {
                break;
            } else {
                String[] tap = taps.remove(0).split("(?=[=@])", 2);
                View view = find(activity.getWindow().getDecorView(), tap[0]);
                System.out.println("-- tap " + tap[0] + (view == null ? " (no such view)" : ""));
                if (view != null && tap.length > 1 && tap[1].startsWith("=")) {
                    ((TextView) view).setText(tap[1].substring(1));
                    continue;
                } else if (view != null && tap.length > 1) {
                    drag(view, tap[1].substring(1));
                } else if (view != null) {
                    view.performClick();
                }
            }
            seen.add(activity.getClass().getName());
            idle(4000);
            show(activity, new File(screens, seen.size() + "-" + activity.getClass().getSimpleName() + ".png"));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("hosts: primary " + hosts("primaryHost") + ", api " + hosts("apiHost")
                + ", socket " + hosts("socketHost") + ", gallery " + hosts("galleryHost"));
    }

    /** Runs the main looper for a while in real time, so that network answers arrive and timers fire. */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + activity.getClass().getName() + " (" + png + ")");
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Drags a finger across the view through the centres of the given cells of a 3x3 grid. */
    private static void drag(View view, String cells) {
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '1';
            float x = view.getWidth() * (cell % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (cell / 3 * 2 + 1) / 6f;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 50, action, x, y, 0));
            if (i == cells.length() - 1) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 50 + 10,
                        android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** The view of that id name, paging pagers forward until it shows. */
    private static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        for (int page = 0; page < 10; page++) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            android.support.v4.view.ViewPager pager = findPager(root);
            if (pager == null) {
                return null;
            }
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    private static android.support.v4.view.ViewPager findPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager && view.isShown()) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private static Object hosts(String field) throws Exception {
        return Class.forName("com.quanevan.explorers.util.ApiUrls").getField(field).get(null);
    }
}
