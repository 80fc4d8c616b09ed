/*
 * Drives MainActivity under Robolectric against the stub web server and a push server. It covers
 * tab switching with logins, the stat web view, the two-press back exit, push notifications, and
 * survival of bad folders and late handler messages. The stub server writes its counters to
 * target/server-state/stats.json, which statViews reads. Assertions therefore compare against a
 * baseline taken before the action, not against absolute counts. Replies arrive on other threads,
 * so idleUntil alternates idling the main looper with real sleeps until a condition holds.
 */
package com.quanevan.explorers.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.SettingsUtil;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.activity.app.DownloadService;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import push.PushServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Checks the condition first, so a condition that already holds returns at once. Otherwise it
     * advances the main looper by 50 ms and sleeps 20 ms of real time, so work posted back from
     * background threads gets to run. It fails with "timed out" once 20 s of wall time pass.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The stat page's views from the gallery host, as the server stand-in keeps them. */
    private static int statViews() {
        try {
            String stats = new String(Files.readAllBytes(Paths.get("target/server-state/stats.json")), StandardCharsets.UTF_8);
            // Takes the first number after the "gallery.example" key; for example,
            // {"gallery.example":7} gives 7. A missing key gives 0.
            Matcher m = Pattern.compile("\"gallery.example\":(\\d+)").matcher(stats);
            return m.find() ? Integer.parseInt(m.group(1)) : 0;
        } catch (IOException e) {
            // A missing or unreadable state file counts as 0, so a run with no stats yet starts
            // from baseline 0.
            return 0;
        }
    }

    /** Taps the tab; when it needs a login, logs in as LoginActivity does and hands its result back. */
    private static void tapAndLogIn(MainActivity main, int tab, int requestCode) {
        main.findViewById(tab).performClick();
        // The click must have started LoginActivity for a result with the expected request code;
        // the test never launches that activity.
        ShadowActivity.IntentForResult login = shadowOf((Activity) main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(requestCode, login.requestCode);
        // Stores the logged-in flag as a real login would, before the result is delivered, so the
        // activity sees the user as logged in when it handles RESULT_OK.
        PreferencesUtil.putData("isloading", true);
        // Hands the login intent itself back as the result data; the activity then switches to the
        // tapped tab.
        shadowOf((Activity) main).receiveResult(login.intent, Activity.RESULT_OK, login.intent);
    }

    @Test
    public void tabsSwitchLoginTabsReturnAfterTheLoginAndBackTwiceLeaves() throws Exception {
        StubServer.ensureStarted();
        // The baseline is read before setup, because setup already sends the first tab's ping.
        int views = statViews();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The coach image is the last child of the content view; clicking it removes it, leaving
        // one child, and stores the HELP setting as true.
        ImageView coach = (ImageView) content.getChildAt(content.getChildCount() - 1);
        coach.performClick();
        assertEquals(1, content.getChildCount());
        assertTrue((Boolean) SettingsUtil.getSetting("HELP", false));

        TabHost tabs = main.getTabHost();
        assertEquals(0, tabs.getCurrentTab());
        main.findViewById(R.id.tab_adt_btn).performClick();
        assertEquals(2, tabs.getCurrentTab());
        // the first tab's and this click's stat pings reach the server (the host's web view fetches the page)
        idleUntil(() -> statViews() == views + 2);
        assertTrue(main.findViewById(R.id.tab_adt_btn).isSelected());
        // 0xfa is 250, the same request code the pay tab uses below.
        tapAndLogIn(main, R.id.tab_book_btn, 0xfa);
        assertEquals(1, tabs.getCurrentTab());
        // Clearing the flag makes the pay tab ask for a login again, which tapAndLogIn asserts.
        PreferencesUtil.putData("isloading", false);
        tapAndLogIn(main, R.id.tab_pay_btn, 250);
        assertEquals(4, tabs.getCurrentTab());

        WebView uv = (WebView) main.findViewById(R.id.webview_uv);
        // Loads a blank page first, so the last loaded URL afterwards can come only from the
        // broadcast.
        uv.loadUrl("about:blank");
        main.sendBroadcast(new Intent("com.quanevan.explorers.broadcast.uv"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApiUrls.googleStatUrl, shadowOf(uv).getLastLoadedUrl());

        // Creates the shared media player, so the exit path's release of it can be checked through
        // the null below.
        APPContext.getInstance().getMediaPlayer();
        // The first back press only shows the toast; the second one, sent right after, finishes
        // the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertNull(APPContext.mediaPlayer);
        // On exit the application starts DownloadService with flag 4.
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), stop.getComponent().getClassName());
        assertEquals(4, stop.getIntExtra("flag", 0));
    }

    @Test
    public void theMainScreenStartsThePushClientAndPushesShowAsNotifications() throws Exception {
        // The push server is closed by try-with-resources when the test ends.
        try (PushServer server = new PushServer(5222, "1234567890")) {
            // opened twice in one process (as after the back-twice exit): one push session, one notification
            Robolectric.buildActivity(MainActivity.class).setup();
            Robolectric.buildActivity(MainActivity.class).setup();
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // send returns how many sessions it reached. A second session from the second activity
            // would keep the count from ever equalling 1, and the wait would time out.
            idleUntil(() -> server.send("News", "Read the new channel", "") == 1);
            idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("Read the new channel", shown.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void aWifiOnlyDeviceOpensTheMainScreenWhichOutlivesAnUnlistableFolderAndLateMessages() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the mobile network entry makes the device look Wi-Fi only; setup must still
        // succeed.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A regular file passed as the folder must survive clearOldFiles without an exception.
        File notAFolder = File.createTempFile("save", ".txt");
        main.clearOldFiles(notAFolder.getPath());
        assertTrue(notAFolder.exists());
        // With the activity reference cleared, handling message 360 must not throw; the test
        // passes if nothing is thrown.
        main.handler.activityRef.clear();
        main.handler.handleMessage(main.handler.obtainMessage(360));
    }
}
