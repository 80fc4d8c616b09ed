/*
 * Runs the push client against a local PushServer and checks that a pushed message becomes a
 * system notification whose tap opens WebUtilActivity with the message's uri. The server's port
 * and api key come from the same androidpn raw resource the app ships. Using a plain Application
 * keeps the app's own application class from running. The client is started as in
 * MainActivity.initPush, and the test waits for its connected broadcast before sending.
 */
package com.quanevan.explorers.push.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ixletro.engine.utils.WebUtilActivity;
import com.quanevan.explorers.R;

import org.androidpn.client.XmppManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import push.PushServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {

    @Test
    public void pushedNotificationShowsAndOpensItsUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Properties props = new Properties();
        try (InputStream in = app.getResources().openRawResource(R.raw.androidpn)) {
            props.load(in);
        }
        final boolean[] connected = {false};
        // The client reports a connection through a local broadcast, which sets the flag this test
        // waits on.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                connected[0] = true;
            }
        }, new IntentFilter("org.androidpn.client.ANDROIDPN_STATUS_CONNECTED"));

        // try-with-resources closes the server when the test ends, even if an assertion fails.
        try (PushServer server = new PushServer(Integer.parseInt(props.getProperty("xmppPort")), props.getProperty("apiKey"))) {
            // as MainActivity.initPush starts it
            XmppManager xmppManager = new XmppManager(app);
            xmppManager.setNotificationIcon(R.drawable.ic_launcher);
            xmppManager.start();
            // Waits in real time, running main-looper tasks between short sleeps, until the
            // connected broadcast has arrived.
            idleUntil(() -> connected[0]);

            // send is expected to report 1 for the single client that just connected.
            assertEquals(1, server.send("News", "A new channel is open", "http://portal.example/news/1"));
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("News", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("A new channel is open", shown.extras.getString(Notification.EXTRA_TEXT));
            // The saved intent of the notification's PendingIntent shows what a tap would start.
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(WebUtilActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("http://portal.example/news/1", tap.getStringExtra("url"));
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 s of wall-clock time. It checks the condition and idles the main
        // looper every 10 ms, and fails with "timed out" at the limit.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
