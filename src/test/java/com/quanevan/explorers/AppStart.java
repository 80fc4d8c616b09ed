package com.quanevan.explorers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import media.Camera;
import push.PushServer;

/**
 * The start (README): runs the app under Robolectric as Android does from the launcher. It starts the
 * server stand-in, lets Robolectric build the Application, launches the launcher activity, then follows
 * each activity that the app starts by itself; for each screen it prints the visible texts and saves a
 * PNG under target/screens/. Not a test: the test command does not run it.
 * As a phone does, it pauses and stops the screen below a new one, hands each started screen and each
 * result a copy of its intent, hands a result to the screen (or the tab's screen) that asked for it,
 * destroys the screens that finish, runs the services that the app starts, and answers the camera with
 * the host's camera stand-in; an intent for another app is printed. The app's own exit (System.exit)
 * ends the app, not the start: the intent that the app started last is printed, and the run ends.
 * A person may go on from there with -Dtaps=id1,id2=text,id3@1235,id4#2,id5!,id6#1>id6#0,BACK,...: each
 * tap clicks the view of that id name (or, for a name that is no id, of that text) on the screen shown
 * or its dialog or popup, which is on top (paging a pager forward to find it), types text into it,
 * drags a finger across it through the given cells of a 3x3 grid (1 top left, 9 bottom right), clicks a row of a list or grid (0 is the first) or names the view of that id in that
 * row, long-presses (a trailing !), drags a finger from one view to another, or presses the back key,
 * and the start follows what the app does. With -Dpush=title|message|uri it runs the push server and sends that notification once the
 * main screen shows, prints the notification that the app posts and opens it as a tap would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Screens that the app may open by itself after the last tap. */
    private static final int MAX_SCREENS = 8;

    /** A started screen, and who asked for its result. */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Screen resultTo;
        String who;
        int requestCode;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Map<String, Service> services = new HashMap<>();
    private int startId;

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        String[] push = System.getProperty("push") == null ? null : System.getProperty("push").split("\\|", 3);
        File screens = new File("target/screens");
        screens.mkdirs();
        List<String> seen = new ArrayList<>();
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.removeIf(String::isEmpty);
        ShadowActivity.IntentForResult next = new ShadowActivity.IntentForResult(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        int sinceTap = 0;
        // the app's own exit (System.exit) ends the app, not the start
        try (ExitTrap trap = new ExitTrap(); PushServer pushServer = push == null ? null : pushServer()) {
            while (sinceTap < MAX_SCREENS) {
                Screen top = stack.peek();
                if (next != null) {
                    ComponentName component = resolve(next.intent);
                    if (component == null) {
                        other(top, next);
                    } else if (seen.contains(component.getClassName()) && taps.isEmpty() && push == null && sinceTap > 1) {
                        // the app opens a screen shown before by itself (not the last tap's screen)
                        break;
                    } else {
                        open(component, copy(next.intent), top, next.intent, next.requestCode);
                    }
                } else if (top != null && top.activity.isFinishing()) {
                    back();
                } else if (top == null) {
                    break;
                } else if (push != null && top.activity.getClass().getSimpleName().equals("MainActivity")) {
                    sendPush(pushServer, push);
                    push = null;
                } else if (taps.isEmpty()) {
                    break;
                } else if (tap(top.activity, taps.remove(0))) {
                    sinceTap = 0;
                } else {
                    continue;
                }
                finishedBelow();
                top = stack.peek();
                if (top == null) {
                    break;
                }
                idle(4000);
                for (long end = System.currentTimeMillis() + 20000; loading(top.activity) && System.currentTimeMillis() < end; ) {
                    idle(200);
                }
                seen.add(top.activity.getClass().getName());
                sinceTap++;
                show(top.activity, new File(screens, seen.size() + "-" + top.activity.getClass().getSimpleName() + ".png"));
                next = shadowOf(top.activity).getNextStartedActivityForResult();
                shadowOf(app).getNextStartedActivity();
            }
        } catch (RuntimeException e) {
            if (!exited(e)) {
                throw e;
            }
            Intent last = shadowOf(app).getNextStartedActivity();
            if (last != null && resolve(last) == null) {
                other(null, new ShadowActivity.IntentForResult(last, -1, null));
            } else if (last != null) {
                System.out.println("-- the app started " + last);
            }
            System.out.println("-- the app has exited (" + e.getMessage() + ")");
        }
        if (stack.isEmpty()) {
            System.out.println("-- the app has closed");
        }
        System.out.println("hosts: primary " + hosts("primaryHost") + ", api " + hosts("apiHost")
                + ", socket " + hosts("socketHost") + ", gallery " + hosts("galleryHost"));
    }

    /** Whether the app's own exit ended what threw e. */
    private static boolean exited(Throwable e) {
        for (; e != null; e = e.getCause()) {
            if (e instanceof ExitTrap.Exit) {
                return true;
            }
        }
        return false;
    }

    /** The activity of the app that the intent names, or null when it is for another app. */
    private ComponentName resolve(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        return intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())
                ? null : intent.getComponent();
    }

    /** Another app's screen: the camera (the host's stand-in) answers; anything else is printed. */
    private void other(Screen top, ShadowActivity.IntentForResult request) throws Exception {
        Intent intent = request.intent;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && top != null) {
            int result = Camera.shoot(app, intent);
            System.out.println("-- camera: a shot to " + intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            deliver(top, HostShadows.ResultWho.of(intent), request.requestCode, result, null);
        } else {
            System.out.println("-- intent for another app: action " + intent.getAction() + ", data "
                    + intent.getData() + ", type " + intent.getType());
        }
    }

    /** Starts a screen as the system does: the one below pauses, the new one comes up, the one below stops. */
    private void open(ComponentName component, Intent intent, Screen top, Intent request, int requestCode)
            throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
        Screen existing = null;
        for (Screen s : stack) {
            if (s.activity.getClass().getName().equals(component.getClassName()) && !s.activity.isFinishing()) {
                existing = s;
            }
        }
        if (existing != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && existing == top)) {
            while (stack.peek() != existing) {
                Screen above = stack.pop();
                above.activity.finish();
                above.controller.pause().stop().destroy();
            }
            if (existing != top) {
                existing.controller.restart();
            }
            existing.controller.newIntent(intent);
            if (existing != top) {
                existing.controller.resume();
            }
            return;
        }
        Screen screen = new Screen();
        screen.requestCode = requestCode;
        if (requestCode >= 0) {
            screen.resultTo = top;
            screen.who = HostShadows.ResultWho.of(request);
        }
        if (top != null) {
            top.controller.pause();
        }
        screen.controller = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent)
                .setup();
        screen.activity = screen.controller.get();
        if (top != null) {
            top.controller.stop();
        }
        stack.push(screen);
    }

    /** The screen on top has finished: the one below comes back with its result, the finished one goes. */
    private void back() {
        Screen done = stack.pop();
        done.controller.pause();
        Screen below = stack.peek();
        if (below != null) {
            below.controller.restart();
            result(done);
            below.controller.resume();
        }
        done.controller.stop().destroy();
    }

    /** Screens below the top that finished go, handing their results on. */
    private void finishedBelow() {
        List<Screen> all = new ArrayList<>(stack);
        for (int i = 1; i < all.size(); i++) {
            Screen s = all.get(i);
            if (s.activity.isFinishing()) {
                stack.remove(s);
                result(s);
                s.controller.stop().destroy();
            }
        }
    }

    private void result(Screen done) {
        if (done.requestCode >= 0 && stack.contains(done.resultTo)) {
            deliver(done.resultTo, done.who, done.requestCode, shadowOf(done.activity).getResultCode(),
                    shadowOf(done.activity).getResultIntent());
        }
    }

    /** Hands a copy of the result to the screen that asked, or to its tab's screen (who). */
    private static void deliver(Screen to, String who, int requestCode, int resultCode, Intent data) {
        shadowOf(to.activity).internalCallDispatchActivityResult(who, requestCode, resultCode, copy(data));
    }

    /** A copy made through a parcel, as the system hands intents between screens. */
    private static Intent copy(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Runs the services that the app started or stopped since last time, as a device does. */
    private void services() throws Exception {
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            Intent intent = copy(start);
            String name = intent.getComponent().getClassName();
            Service service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                services.put(name, service);
            }
            service.onStartCommand(intent, 0, ++startId);
        }
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
            Service service = services.remove(stop.getComponent().getClassName());
            if (service != null) {
                service.onDestroy();
            }
        }
        for (Service service : new ArrayList<>(services.values())) {
            if (shadowOf(service).isStoppedBySelf()) {
                services.values().remove(service);
                service.onDestroy();
            }
        }
    }

    /** One tap of -Dtaps; false when it only typed text. */
    private boolean tap(Activity activity, String tap) throws Exception {
        List<View> windows = windows(activity);
        View window = windows.isEmpty() ? null : windows.get(0);
        if (tap.equals("BACK")) {
            System.out.println("-- back");
            for (Dialog dialog : dialogs(activity)) {
                if (dialog.getWindow().getDecorView() == window) {
                    dialog.onBackPressed();
                    return true;
                }
            }
            // a focusable popup takes the key, else the screen does
            boolean popup = window != null && popup(window).isFocusable();
            Activity target = current(activity);
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (popup) {
                    window.dispatchKeyEvent(key);
                } else {
                    target.dispatchKeyEvent(key);
                }
            }
            return true;
        }
        boolean longPress = tap.endsWith("!");
        String[] parts = (longPress ? tap.substring(0, tap.length() - 1) : tap).split("(?=[=@>])", 2);
        View view = target(activity, parts[0], parts.length == 1);
        // a dialog or popup on top takes the touches, as a phone's does
        boolean under = view != null && window != null && view.getRootView() != window;
        System.out.println("-- tap " + parts[0] + (view == null ? " (no such view)" : !under ? ""
                : popup(window) != null ? " (under a popup)" : " (under a dialog)"));
        if (view == null || under) {
            return true;
        } else if (view instanceof AdapterView && parts[0].contains("#") && parts.length == 1) {
            row((AdapterView<?>) view, Integer.parseInt(parts[0].split("#")[1]), longPress);
        } else if (parts.length > 1 && parts[1].startsWith("=")) {
            ((TextView) view).setText(parts[1].substring(1));
            return false;
        } else if (parts.length > 1 && parts[1].startsWith("@")) {
            drag(view, parts[1].substring(1));
        } else if (parts.length > 1) {
            View to = target(activity, parts[1].substring(1), false);
            System.out.println("-- to " + parts[1].substring(1) + (to == null ? " (no such view)" : ""));
            if (to != null) {
                dragTo(view, to);
            }
        } else if (longPress) {
            view.performLongClick();
        } else if (inWindow(view)) {
            float[] at = centre(view);
            touch(view.getRootView(), at, at);
        } else {
            // out of the window's bounds (a finger would scroll to it first): the view, or the group
            // holding it that takes clicks, is clicked
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        return true;
    }

    /**
     * The view that a tap names: id, or id#N, the view of that id in row N of its list or grid (for a
     * list or grid itself, or a view holding one, with rows true: that list or grid).
     */
    private View target(Activity activity, String spec, boolean rows) {
        String[] parts = spec.split("#", 2);
        View view = find(activity, parts[0]);
        if (view == null || parts.length == 1) {
            return view;
        }
        int position = Integer.parseInt(parts[1]);
        if (rows && adapterView(view) != null) {
            return adapterView(view);
        }
        View list = view;
        while (list != null && !(list instanceof AdapterView)) {
            list = list.getParent() instanceof View ? (View) list.getParent() : null;
        }
        if (list == null) {
            return null;
        }
        View row = rowView((AdapterView<?>) list, position);
        return row == null ? null : shown(row, view.getId());
    }

    /** A finger pressed on the centre of one view, moved to the centre of another and lifted there. */
    private static void dragTo(View from, View to) {
        touch(from.getRootView(), centre(from), centre(to), centre(to));
    }

    /** The centre of the view in its window. */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static boolean inWindow(View view) {
        float[] at = centre(view);
        View root = view.getRootView();
        return view.getWidth() > 0 && at[0] >= 0 && at[1] >= 0 && at[0] < root.getWidth() && at[1] < root.getHeight();
    }

    /**
     * A finger on the window, as the screen hands it on: down at the first point, moving through the
     * others, up at the last; the touch goes to whatever shows there.
     */
    private static void touch(View root, float[]... points) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == points.length - 1
                    ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, action, points[i][0], points[i][1], 0));
        }
    }

    /** The activity that the user sees: a tab's own activity inside a TabActivity. */
    private static Activity current(Activity activity) {
        Activity child = activity instanceof ActivityGroup
                ? ((ActivityGroup) activity).getLocalActivityManager().getCurrentActivity() : null;
        return child == null ? activity : child;
    }

    /** The view of row position, scrolled to. */
    private static View rowView(AdapterView<?> list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Clicks or long-presses a row of the list or grid, as a finger on that row does. */
    private static void row(AdapterView<?> list, int position, boolean longPress) {
        View row = rowView(list, position);
        if (!longPress) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else if (list.getOnItemLongClickListener() != null) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        }
    }

    private static AdapterView<?> adapterView(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> list = adapterView(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Pushes the notification, prints the one that the app posts, and opens it as a tap would. */
    private void sendPush(PushServer server, String[] push) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        int reached = 0;
        while (reached == 0 && System.currentTimeMillis() < end) {
            idle(500);
            reached = server.send(push[0], push.length > 1 ? push[1] : "", push.length > 2 ? push[2] : "");
        }
        System.out.println("-- push sent to " + reached + " client(s)");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            idle(200);
        }
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (!shadowOf(manager).getAllNotifications().isEmpty()) {
            System.out.println("-- tap the notification");
            shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        }
    }

    /** The push server stand-in on the port of res/raw/androidpn.properties (its host is this machine). */
    private PushServer pushServer() throws Exception {
        Properties props = new Properties();
        try (InputStream in = app.getResources().openRawResource(R.raw.androidpn)) {
            props.load(in);
        }
        return new PushServer(Integer.parseInt(props.getProperty("xmppPort").trim()), props.getProperty("apiKey"));
    }

    /** Runs the main looper and the services for a while in real time, so that answers arrive and timers fire. */
    private void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            services();
            Thread.sleep(50);
        }
    }

    /** The dialogs that show over the screen (or its tabs), the one on top first. */
    private static List<Dialog> dialogs(Activity screen) {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = owner(dialog.getContext());
            if (dialog.isShowing() && (owner == screen || !(owner instanceof Activity))) {
                showing.add(0, dialog);
            }
        }
        return showing;
    }

    /** The screen that a context belongs to. */
    private static Context owner(Context owner) {
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        // a tab's activity is embedded in its TabActivity (Robolectric's getParent() answers null)
        while (owner instanceof Activity && ReflectionHelpers.getField(owner, "mParent") != null) {
            owner = ReflectionHelpers.getField(owner, "mParent");
        }
        return owner;
    }

    /** The windows over the screen (or its tabs): its dialogs' and popups', the one on top first. */
    private static List<View> windows(Activity screen) {
        List<View> dialogs = new ArrayList<>();
        for (Dialog dialog : dialogs(screen)) {
            dialogs.add(dialog.getWindow().getDecorView());
        }
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            PopupWindow popup = popup(window);
            if (dialogs.contains(window) || popup != null && popup.isShowing() && owner(window.getContext()) == screen) {
                windows.add(0, window);
            }
        }
        return windows;
    }

    /** The popup that shows in this window, or null. */
    private static PopupWindow popup(View window) {
        return window.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView")
                ? (PopupWindow) ReflectionHelpers.getField(window, "this$0") : null;
    }

    /** Whether a progress dialog shows (the app waits for an answer). */
    private static boolean loading(Activity screen) {
        for (Dialog dialog : dialogs(screen)) {
            if (dialog instanceof android.app.ProgressDialog) {
                return true;
            }
        }
        return false;
    }

    private static int toasts;
    private List<String> shown = new ArrayList<>();

    /** Prints the texts of the screen, of the latest toast, of the notifications when they change and of its dialogs and popups, and saves the screen with them over it as a PNG. */
    private void show(Activity activity, File png) throws Exception {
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
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
        List<String> shade = new ArrayList<>();
        for (View notification : notifications()) {
            texts.clear();
            collectTexts(notification, texts);
            shade.add(String.join(" ", texts));
        }
        if (!shade.equals(shown)) {
            shown = shade;
            for (String notification : shade) {
                System.out.println("   [notification] " + notification);
            }
            if (shade.isEmpty()) {
                System.out.println("   [notification] none");
            }
        }
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View decor = windows.get(i);
            texts.clear();
            collectTexts(decor, texts);
            boolean popup = popup(decor) != null;
            System.out.println("   [" + (popup ? "popup" : "dialog") + "] " + String.join(" | ", texts));
            // a dialog is centred; a popup goes where the app placed it
            Rect at = new Rect();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) decor.getLayoutParams();
            Gravity.apply(popup ? params.gravity : Gravity.CENTER, decor.getWidth(), decor.getHeight(),
                    new Rect(0, 0, width, height), popup ? params.x : 0, popup ? params.y : 0, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            decor.draw(canvas);
            canvas.restore();
        }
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
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float[][] points = new float[cells.length() + 1][];
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '1';
            points[i] = new float[] {at[0] + view.getWidth() * (cell % 3 * 2 + 1) / 6f,
                    at[1] + view.getHeight() * (cell / 3 * 2 + 1) / 6f};
        }
        points[cells.length()] = points[cells.length() - 1];
        touch(view.getRootView(), points);
    }

    /**
     * The shown view of that id name (the app's, else Android's; a name that is no id names a view by
     * its text): in a showing dialog or popup, which is on top, else on the screen, else in a notification,
     * paging pagers forward until it shows.
     */
    private View find(Activity activity, String idName) {
        View root = activity.getWindow().getDecorView();
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        if (id == 0) {
            id = root.getResources().getIdentifier(idName, "id", "android");
        }
        List<View> windows = windows(activity);
        windows.add(root);
        windows.addAll(notifications());
        for (int page = 0; page < 10; page++) {
            for (View window : windows) {
                View view = id == 0 ? shownText(window, idName) : shown(window, id);
                if (view != null) {
                    return view;
                }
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

    /** The app's notifications that show their own layout, as the notification shade shows them. */
    private List<View> notifications() {
        List<View> views = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.contentView != null) {
                views.add(n.contentView.apply(app, null));
            }
        }
        return views;
    }

    /** The first view of that id that shows: it and every group above it up to root are visible. */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view whose text is text (a button that has no id is named by its word). */
    private static View shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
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
