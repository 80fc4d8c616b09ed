/*
 * Exercises the app's update flow against the local stub server: the version reply fetched from
 * that server supplies the download URL, the message and the version string, which are fed to
 * AppUpdater. On a phone with no network set, three rounds run in turn: a forced update that is
 * cancelled, a download that fails, and one that completes. A second test sets up Wi-Fi so that
 * the update is fetched first and only then offered. The tests drive the main looper by hand,
 * sleeping in real time while downloads proceed elsewhere. A thrown ExitTrap.Exit is taken as the
 * app ending, so the install intent and saved settings are checked after it.
 */
package com.quanevan.explorers.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.ixletro.engine.utils.SettingsUtil;
import com.quanevan.bslibrary.library.base.AppManager;
import com.quanevan.explorers.ExitTrap;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.view.NumberProgressBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    /** The reply of version_upd for an installed versionCode 1 (what the app's check callbacks read). */
    private static JSONObject versionReply() throws Exception {
        // The stub server has to be running before its reply can be read; the tests call this
        // first.
        StubServer.ensureStarted();
        return new JSONObject(StubServer.get(ApiUrls.BASE_URL + "version_upd&version=1"));
    }

    private static void click(int buttonId) {
        // Always acts on the newest dialog, so each click lands on whatever the previous step
        // opened.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper task by task in real time until the app ends; returns the highest progress shown. */
    private static int runUntilExit(NumberProgressBar bar) throws InterruptedException {
        // Progress is sampled after every step and the peak is kept; the caller expects that peak
        // to be exactly 100.
        int highest = 0;
        try (ExitTrap trap = new ExitTrap()) {
            // Twenty seconds of real time at most. When nothing is queued the loop sleeps 10 ms so
            // the download can advance; otherwise it runs a single task, so the progress can be
            // read between tasks.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(10);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
                highest = Math.max(highest, bar.getProgress());
            }
        } catch (ExitTrap.Exit expected) {
            // Getting here means the app tried to end, which is the expected outcome;
            // try-with-resources has already closed the trap before this catch runs.
            return highest;
        }
        // The loop ran out of time without an exit.
        fail("the update did not end the app");
        return highest;
    }

    @Test
    public void anUpdateOnMobileAsksThenDownloadsWithProgressAndInstalls() throws Exception {
        JSONObject reply = versionReply();
        JSONObject data = reply.getJSONObject("data");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered with AppManager, so closing the app's screens on a cancelled forced update
        // has this activity to finish.
        AppManager.getInstance().addActivity(screen);

        // forced (is_update 1): cancelling the download closes the app's screens
        new AppUpdater(screen).showUpdateAndCancelPrevious(data.getString("version_url"), reply.getString("msg"),
                data.getString("version_sn"), "1");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本", text(ask, R.id.txt_title));
        assertEquals(reply.getString("msg"), text(ask, R.id.txt_msg));
        assertEquals("更新", text(ask, R.id.btn_pos));
        // With no Wi-Fi set up, agreeing to update brings a second dialog asking whether to go on
        // without Wi-Fi; agreeing again opens the progress dialog, whose cancel button is then
        // pressed.
        click(R.id.btn_pos);
        assertEquals("当前未连接Wifi,是否继续下载更新?", text(ShadowDialog.getLatestDialog(), R.id.txt_msg));
        click(R.id.btn_pos);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(screen.isFinishing());

        // a download that fails says so
        new AppUpdater(screen).showUpdateAndCancelPrevious(data.getString("version_url") + ".missing",
                reply.getString("msg"), data.getString("version_sn"), "0");
        // The URL with .missing appended is expected to fail, and the "0" makes this update not
        // forced, so the app is not closed. The two clicks go through the same two dialogs as
        // before.
        click(R.id.btn_pos);
        click(R.id.btn_pos);
        // The failure is reported from a download running off the main thread, so the test polls
        // up to 200 times, about 4 s, draining the looper and sleeping 20 ms each round.
        for (int i = 0; i < 200 && !"下载失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        // The third round uses the real URL, so the download completes and the app ends.
        new AppUpdater(screen).showUpdateAndCancelPrevious(data.getString("version_url"), reply.getString("msg"),
                data.getString("version_sn"), "0");
        click(R.id.btn_pos);
        click(R.id.btn_pos);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(100, runUntilExit((NumberProgressBar) progress.findViewById(R.id.progress_bar)));
        // The install request is an ACTION_VIEW intent for the APK's path, with the
        // package-archive MIME type.
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file name is the version string followed by a fixed suffix.
        assertEquals(data.getString("version_sn") + "Wexing.apk", apk.getName());
        assertEquals(apk.getPath(), SettingsUtil.getSetting("apk", ""));
        // Each setting is read with a default other than the expected value, so a missing write
        // fails here.
        assertFalse((Boolean) SettingsUtil.getSetting("HELP", true));
    }

    @Test
    public void onWifiTheUpdateIsFetchedFirstAndThenOfferedForInstall() throws Exception {
        JSONObject reply = versionReply();
        JSONObject data = reply.getJSONObject("data");
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network; this is the case in which the update is
        // downloaded without asking.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // Uses prepareUpdate rather than showUpdateAndCancelPrevious and passes the server's own
        // is_update value.
        new AppUpdater(screen).prepareUpdate(data.getString("version_url"), reply.getString("msg"),
                data.getString("version_sn"), data.getString("is_update"));
        // No dialog is expected until the download has finished, so the test polls for the first
        // one, up to about 4 s.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("安装", text(ShadowDialog.getLatestDialog(), R.id.btn_pos));
        // Pressing install is expected to end the app; by then the APK must exist at
        // AppUpdater.apkFilePath.
        try (ExitTrap trap = new ExitTrap()) {
            click(R.id.btn_pos);
            fail("installing ends the app");
        } catch (ExitTrap.Exit expected) {
            assertTrue(new File(AppUpdater.apkFilePath).isFile());
        }
        // The install intent started before the exit is still queued on the activity's shadow.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
