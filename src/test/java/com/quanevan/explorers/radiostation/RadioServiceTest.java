/*
 * Drives RadioService directly and provides helpers that RadioTest reuses. fresh resets the static
 * playing state in APPContext and the stored works. path registers a 60 s media file. deliver
 * forwards recorded service starts to an already built service. The test plays work 201 with
 * command "10" and toggles play and pause from the notification. It checks the pause on a
 * noisy-audio broadcast and on a ringing call, and that the ringing pause leaves
 * APPContext.playing true. It then steps to work 202, which is not downloaded, and back to 201,
 * and closes to stop playback and remove the notification.
 */
package com.quanevan.explorers.radiostation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.engine.database.DbHolder;
import com.lidroid.xutils.db.sqlite.Selector;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.util.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Radio playback service: its commands, its notification's controls (routed by NotificationBroadCast), the call pause. */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    /** Server up, nothing playing, no work stored: as after a fresh start. */
    static void fresh() throws Exception {
        StubServer.ensureStarted();
        // These APPContext fields are static, so they are reset before every test.
        APPContext.playing = false;
        APPContext.lastPlayedIndex = -1;
        APPContext.mediaPlayer = null;
        // Deleting every ProductInfo row makes each test begin with no downloaded or failed works.
        DbHolder.getDbManager().deleteAll(ProductInfo.class);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 s of wall-clock time. Each round advances the looper clock by 20 ms
        // and then sleeps 20 ms.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Where the app keeps work pid (all works here are the server's silence.mp3), playable for 60 s. */
    static String path(int pid) {
        // The file name is the pid followed by silence.mp3, so pid 201 becomes saveDir +
        // "201silence.mp3".
        String path = StoragePaths.saveDir + pid + "silence.mp3";
        // Robolectric's shadow player needs media info for each data source before it can play it.
        // Here that is 60000 ms of duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return path;
    }

    static List<ProductInfo> rows(int pid) throws Exception {
        return DbHolder.getDbManager().findAll(Selector.from(ProductInfo.class).where("pid", "=", pid));
    }

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Hands the service the commands that were sent to it, as the system does. */
    static void deliver(RadioService service) {
        // Idles first so that posted work which starts the service has run. Each recorded start is
        // then handed over in order, and a final idle lets the service's own posts run.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Flags are 0 and the start id is 1 for every delivered command.
            service.onStartCommand(i, 0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The radio's notification as the system shows it, or null when none is posted. */
    static View notification() {
        Application app = RuntimeEnvironment.getApplication();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Applies the notification's RemoteViews to get a real view tree whose buttons can be
        // clicked.
        return shown.isEmpty() ? null : shown.get(0).contentView.apply(app, null);
    }

    /** Taps button id of the notification (it goes through NotificationBroadCast) and lets the service follow. */
    private static void tap(RadioService s, int id) {
        notification().findViewById(id).performClick();
        deliver(s);
    }

    private static String shownName() {
        return ((TextView) notification().findViewById(R.id.radio_product_name)).getText().toString();
    }

    @Test
    public void serviceFollowsTheControlsTheHeadsetAndCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Work 201 is saved with download status 1 and set as the current work, so the service can
        // play its file.
        ProductInfo work = new ProductInfo().setPid(201);
        work.setDisplayName("晚安曲");
        work.setPath(path(201));
        work.setDownloadStatus(1);
        DbHolder.getDbManager().save(work);
        APPContext.getInstance().setProductInfo(work);
        APPContext.playing = true;
        ServiceController<RadioService> sc = Robolectric.buildService(RadioService.class).create();
        RadioService s = sc.get();
        // Command "10" with the file path as its parameter starts playback.
        s.onStartCommand(new Intent().putExtra(RadioService.commandExtraKey, "10").putExtra(RadioService.parameterExtraKey, work.getPath()), 0, 1);
        deliver(s);
        assertTrue(s.mediaPlayer.isPlaying());
        assertEquals("晚安曲", shownName());
        tap(s, R.id.radio_product_play);
        assertFalse(s.mediaPlayer.isPlaying());
        ImageView play = (ImageView) notification().findViewById(R.id.radio_product_play);
        // After a pause the notification's play button must show the play_btn drawable.
        assertEquals(R.drawable.play_btn, shadowOf(play.getDrawable()).getCreatedFromResId());
        tap(s, R.id.radio_product_play);
        assertTrue(s.mediaPlayer.isPlaying());
        // The noisy-audio broadcast, sent when a headset is unplugged, must pause playback.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        deliver(s);
        assertFalse(s.mediaPlayer.isPlaying());
        tap(s, R.id.radio_product_play);
        assertTrue(s.mediaPlayer.isPlaying());
        // A ringing call pauses the player, but APPContext.playing stays true.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(s.mediaPlayer.isPlaying());
        assertTrue(APPContext.playing);
        // Next moves to 202, which is not downloaded. The expected result is a toast, 202's name
        // in the notification, and the current work's path set to its file.
        tap(s, R.id.radio_product_next);
        waitFor(() -> toast("未下载该作品!") && "听众来信".equals(shownName()));
        assertEquals(StoragePaths.saveDir + "202silence.mp3", APPContext.productInfo.getPath());
        // Previous returns to 201, which is downloaded, and playback resumes.
        tap(s, R.id.radio_product_pre);
        waitFor(() -> APPContext.productInfo.getPid() == 201 && s.mediaPlayer.isPlaying());
        // Close clears the playing flag, stops the player and removes the notification.
        tap(s, R.id.radio_player_close);
        assertFalse(APPContext.playing);
        assertFalse(s.mediaPlayer.isPlaying());
        assertNull(notification());
        sc.destroy();
    }
}
