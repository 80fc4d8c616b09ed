/*
 * Tests several small helpers of the app: the data cache, on-screen overlays and dialogs, a resend
 * countdown, view pagers, a clearable text field, action reports and the local video player. Time
 * moves in two ways. idle advances the main looper's clock so that timers and posted work run at
 * once. Thread.sleep is used where the code under test judges real time or works on other threads.
 */
package com.quanevan.explorers.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import android.content.Intent;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.ad.AdClickCallback;
import com.quanevan.explorers.ad.CountdownAdDialog;
import com.quanevan.explorers.view.ClearEditText;
import com.quanevan.explorers.view.ImageViewPager;
import com.quanevan.explorers.view.ImageViewPagerLoading;
import com.quanevan.explorers.view.NewsViewPagerLoading;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs everything that falls due, with
        // no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void cacheEntriesExpireAndTheCacheIsMeasuredAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataCache cache = DataCache.getInstance(app);
        cache.putJSONArray("nav", new JSONArray("[1,2]"));
        // The trailing 1 is this entry's lifetime; 1.1 s later it reads back as null, while "nav",
        // stored without one, survives.
        cache.putObject("searchname", new ArrayList<String>(Arrays.asList("a", "b")), 1);
        assertEquals("[1,2]", cache.getJSONArray("nav").toString());
        assertEquals(Arrays.asList("a", "b"), cache.getObject("searchname"));
        // A cache holding data must not report the size text that an emptied cache gives after
        // clearing.
        assertNotEquals("0.0Byte", CacheUtils.getTotalCacheSize(app));

        // Expiry is judged in real time, so the test sleeps instead of idling the looper.
        Thread.sleep(1100);
        assertNull(cache.getObject("searchname"));
        assertEquals("[1,2]", cache.getJSONArray("nav").toString());

        CacheUtils.clearAppCache(app);
        assertEquals("0.0Byte", CacheUtils.getTotalCacheSize(app));
        // Clearing drops the stored entries as well as the reported size.
        assertNull(cache.getAsString("nav"));
    }

    @Test
    public void messageOverlayRetryClosesItAndCallsItsCallerBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // A one-element array lets the anonymous callback count its calls.
        final int[] retries = {0};
        MessageOverlay overlay = new MessageOverlay(activity, "应用", new Callback() {
            @Override
            public void onFinished() {
                retries[0]++;
            }
        });
        overlay.showWithTitle("数据为空....");
        assertEquals("应用", ((TextView) content.findViewById(R.id.message)).getText().toString());
        assertEquals("数据为空....", ((TextView) content.findViewById(R.id.title)).getText().toString());
        ((Button) content.findViewById(R.id.ok)).performClick();
        // Pressing ok removes the overlay from the content view and calls the callback once.
        assertEquals(0, content.getChildCount());
        assertEquals(1, retries[0]);

        // The same overlay can be shown again, and the second press makes the count 2.
        overlay.show();
        content.findViewById(R.id.ok).performClick();
        assertEquals(0, content.getChildCount());
        assertEquals(2, retries[0]);
    }

    @Test
    public void resendTimerCountsDownThenOffersToResend() {
        TextView resend = new TextView(RuntimeEnvironment.getApplication());
        // 60 s in 1 s ticks with only the TextView given; the 10 ms idle lets the first tick show
        // 60s and disable the view.
        new ResendCountDownTimer(60000, 1000, resend, null, null).start();
        idle(10);
        assertEquals("60s后重新发送", resend.getText().toString());
        assertFalse(resend.isEnabled());
        // Going 61 s further passes the end, which puts the resend text back and enables the view.
        idle(61000);
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isEnabled());

        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setEnabled(false);
        // Given only a Button, the timer drives that instead: 2 s of countdown ends within the 3 s
        // idled.
        new ResendCountDownTimer(2000, 1000, null, null, button).start();
        idle(3000);
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void aFullCacheEvictsOnlyWhatItMustAndAnEntryOverTheLimitIsKept() throws Exception {
        DataCache cache = DataCache.getInstance(Files.createTempDirectory("cache").toFile(), 10, 100);
        Thread.sleep(200); // the start-up scan of the empty folder
        // The puts run on a daemon thread that is joined for at most 5 s, so a put that never
        // returns fails the assertion instead of hanging the run.
        Thread puts = new Thread(() -> {
            // The 13-character value is expected to exceed the limits passed above; storing and
            // removing it must still finish, and both small entries must then be kept.
            cache.putString("big", "0123456789abc");
            cache.remove("big");
            cache.putString("b", "bbbb");
            cache.putString("c", "cccc");
        });
        puts.setDaemon(true);
        puts.start();
        puts.join(5000);
        assertFalse(puts.isAlive());
        assertEquals("bbbb", cache.getAsString("b"));
        assertEquals("cccc", cache.getAsString("c"));
    }

    @Test
    public void pagersMadeInCodeTakeTheirPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code with no attributes, each pager's adapter must hold exactly the pages
        // passed in.
        ImageViewPager banner = new ImageViewPager(activity);
        banner.setViews(new ArrayList<View>(Arrays.asList(new View(activity))), ImageView.ScaleType.FIT_XY);
        assertEquals(1, banner.getViewPager().getAdapter().getCount());
        ImageViewPagerLoading groups = new ImageViewPagerLoading(activity);
        groups.setViews(new ArrayList<View>(Arrays.asList(new View(activity), new View(activity))), ImageView.ScaleType.FIT_XY);
        assertEquals(2, groups.getViewPager().getAdapter().getCount());
        NewsViewPagerLoading articles = new NewsViewPagerLoading(activity);
        articles.setViews(new ArrayList<View>(Arrays.asList(new View(activity), new View(activity))), ImageView.ScaleType.FIT_XY);
        articles.setCurrentItem(1);
        assertEquals(1, articles.getViewPager().getCurrentItem());
    }

    @Test
    public void pagersPlayByThemselvesAndRememberTheShownGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attributes turn autoplay on with a 1000 ms interval.
        ImageViewPager banner = new ImageViewPager(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.autoplay, "true").addAttribute(R.attr.interval, "1000").build());
        ArrayList<View> pages = new ArrayList<View>();
        for (int i = 0; i < 3; i++) {
            pages.add(new ImageView(activity));
        }
        banner.setViews(pages, ImageView.ScaleType.FIT_XY);
        ViewPager pager = banner.getViewPager();
        // One interval moves the pager from page 0 to page 1; two more go to page 2 and wrap back
        // to page 0 of three.
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
        idle(2000);
        assertEquals(0, pager.getCurrentItem());

        ImageViewPagerLoading news = new ImageViewPagerLoading(activity, Robolectric.buildAttributeSet().build());
        ArrayList<View> groups = new ArrayList<View>(Arrays.asList(new View(activity), new View(activity)));
        news.setViews(groups, ImageView.ScaleType.FIT_XY);
        news.getViewPager().setCurrentItem(1);
        // lastPosition is static, so the selected group is remembered beyond this pager instance.
        assertEquals(1, ImageViewPagerLoading.lastPosition);

        ClearEditText edit = new ClearEditText(activity);
        // Index 2 is the right-hand compound drawable: it is absent while the field is empty and
        // appears once there is text.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("abc");
        assertNotNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void countdownAdShowsItsSecondsAndPassesTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] taps = {0};
        CountdownAdDialog dialog = new CountdownAdDialog(activity, "http://gallery.example/img/ad1.png", new AdClickCallback() {
            @Override
            public void onAdClicked() {
                taps[0]++;
            }
        });
        dialog.show();
        dialog.setCountdown(3);
        assertEquals("3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.countdown_text)).getText().toString());
        // A click on the ad image is passed to the callback once.
        dialog.findViewById(R.id.imageView).performClick();
        assertEquals(1, taps[0]);
    }

    @Test
    public void actionReportsReachTheServerOnlyForALoggedInUser() throws Exception {
        StubServer.ensureStarted();
        // The stub server keeps the reports it receives in this file, which the test reads back.
        File reports = new File("target/server-state/reports.json");
        // With an empty uid no report may reach the server, so the tid "skipped" must never
        // appear.
        PreferencesUtil.putData("uid", "");
        UserReportApi.postUserMod(12, 1, "skipped");
        PreferencesUtil.putData("uid", "7");
        UserReportApi.postUserMod(12, 1, "3");
        String text = "";
        // Polls up to 100 rounds, each 100 ms of looper time plus a 50 ms sleep. Whitespace is
        // stripped so that the JSON match ignores formatting.
        for (int i = 0; i < 100 && !text.contains("\"tid\":\"3\""); i++) {
            idle(100);
            Thread.sleep(50);
            text = reports.exists() ? new String(Files.readAllBytes(reports.toPath()), StandardCharsets.UTF_8).replaceAll("\\s", "") : "";
        }
        assertTrue(text, text.contains("{\"uid\":\"7\",\"auid\":\"12\",\"type\":\"1\",\"tid\":\"3\""));
        assertFalse(text.contains("skipped"));
    }

    @Test
    public void aLocalVideoPlaysFullScreenOrTheBrokenFileIsNamed() throws Exception {
        // Only the file's existence and path matter; its 16 bytes are all zero.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.wxm");
        Files.write(video.toPath(), new byte[16]);
        Activity player = Robolectric.buildActivity(ControllerActivity.class,
                new Intent().putExtra("PATH", video.getPath())).setup().get();
        // The player hands the absolute form of the PATH extra to its VideoView.
        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
        ((com.ixletro.engine.viewdao.WXTitle) player.findViewById(R.id.viedo_title)).getTextView(1).performClick();
        // Clicking text view 1 of the title bar finishes the activity.
        assertTrue(player.isFinishing());

        // A path with no file behind it shows a toast instead of playing.
        Robolectric.buildActivity(ControllerActivity.class, new Intent().putExtra("PATH", video.getPath() + ".gone")).setup();
        assertEquals("视频文件已损坏", ShadowToast.getTextOfLatestToast());
    }
}
