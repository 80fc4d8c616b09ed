/*
 * Drives the launch screen (SplashActivity) against the stub server. A first start picks the
 * hosts, sets up storage and the books database, and loads the stats page. It then leads through
 * the guide to the main screen. A start with HELP and isloading stored goes to the gesture unlock
 * screen. On the splash, two presses of back end the process, and ExitTrap catches that exit.
 */
package com.quanevan.explorers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.SettingsUtil;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.ExitTrap;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.activity.main.MainActivity;
import com.quanevan.explorers.lock.UnlockGesturePasswordActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the main looper in real time until the activity starts another one; returns its intent. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Each round advances the main looper's clock by 50 ms and sleeps 20 ms of real time, for
        // up to 20 s, so delayed posts and background answers both get to run; fail ends the test,
        // so the return of null after it is never reached.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        fail("nothing started");
        return null;
    }

    @Test
    public void firstStartChoosesTheHostsShowsTheGuideAndTheGuideEndsInTheMainScreen() throws Exception {
        // ensureStarted returns at once when this JVM's server already answers on both ports;
        // otherwise it starts one and waits for it.
        StubServer.ensureStarted();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("http://api.example", ApiUrls.apiHost);
        // what APPContext set up: the storage folders and the books database
        assertTrue(new File(StoragePaths.videoDownloadDir).isDirectory());
        // A fresh books database: the mybook table exists and holds zero rows.
        assertEquals(0, APPContext.bookStore.getReadableDatabase().query("mybook", null, null, null, null, null, null).getCount());
        // The URL is read from Robolectric's record of the last load; the FetchingWebView shadow
        // also fetches it and reports the page as finished.
        assertEquals("http://gallery.example/app_google_stat.html",
                shadowOf((WebView) splash.findViewById(R.id.webview)).getLastLoadedUrl());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        View dots = guide.findViewById(R.id.guide_viewGroup);
        // On the first page the first dot is disabled; moving to page index 2 hides the whole dot
        // group and enables that first dot again.
        assertFalse(((ViewGroup) dots).getChildAt(0).isEnabled());
        pager.setCurrentItem(2);
        assertEquals(View.INVISIBLE, dots.getVisibility());
        assertTrue(((ViewGroup) dots).getChildAt(0).isEnabled());
        guide.findViewById(R.id.start_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The flag is read with a default of true, so the check fails both when the guide stored
        // true and when it stored nothing.
        assertFalse(guide.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
    }

    @Test
    public void aLoggedInUserIsAskedForTheGestureAndBackTwiceEndsTheApp() throws Exception {
        StubServer.ensureStarted();
        // With HELP and isloading both stored as true, the splash is expected to skip the guide
        // and open the gesture unlock screen with position -10.
        SettingsUtil.putSetting("HELP", true);
        PreferencesUtil.putData("isloading", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(UnlockGesturePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-10, next.getIntExtra("position", 0));

        // A freshly built splash receives the two back presses.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only shows a toast asking to press again to exit.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // While the trap is open, the System.exit of the second press throws ExitTrap.Exit instead
        // of ending the JVM, and close restores the previous security manager; reaching fail means
        // no exit was attempted.
        try (ExitTrap trap = new ExitTrap()) {
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back within 3 s ends the process");
        } catch (ExitTrap.Exit expected) {
            assertNotNull(expected);
        }
    }
}
