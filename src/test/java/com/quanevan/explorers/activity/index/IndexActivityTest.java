/*
 * Drives IndexActivity, the home tab, against StubServer, with the uid and isloading preferences
 * set in each test. It waits until the bottom channel list reaches four. It then checks the update
 * dialog, three banner pages with matching dots, four top channels, and where a banner tap, an
 * icon tap and channel taps lead, including the login prompt while isloading is false. The other
 * tests go offline through TestLoop.online to see the error toast and a retry that loads. They
 * also reopen the error dialog after a load, to check that a retry does not duplicate banners,
 * dots or channels.
 */
package com.quanevan.explorers.activity.index;

import static com.quanevan.explorers.TestLoop.dialogShows;
import static com.quanevan.explorers.TestLoop.online;
import static com.quanevan.explorers.TestLoop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.WebUtilActivity;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void homeShowsBannerNavigationAndChannelsAndOpensThem() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "4001");
        PreferencesUtil.putData("isloading", false);
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The bottom channels arrive last of the home data checked here, so waiting for four of
        // them lets the later counts be read directly.
        until(() -> home.bottomChannels.size() == 4);
        assertTrue(dialogShows("检测到新版本"));
        ViewPager banner = home.bannerPager.getViewPager();
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(3, home.dotViews.size());
        assertEquals(4, home.topChannels.size());

        banner.getChildAt(0).performClick();
        // With isloading false, a banner tap asks for a login, and its positive button starts
        // LoginActivity with where set to 5.
        assertTrue(dialogShows("您还没登录，请登录！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(5, login.getIntExtra("where", 0));
        // Setting isloading to true counts as logged in, and the same banner then opens the video
        // list.
        PreferencesUtil.putData("isloading", true);
        banner.getChildAt(0).performClick();
        assertEquals(VideoListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ((GridView) home.findViewById(R.id.gv_icon)).performItemClick(null, 1, 1);
        // Icon position 1 opens the web screen, with its title passed in the TITLE extra.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebUtilActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("活动", web.getStringExtra("TITLE"));

        GridView channels = (GridView) home.findViewById(R.id.gv_status);
        // Channel 3 is disabled and only toasts, while channel 0 starts XinWenActivity with the
        // tilte and tag extras.
        channels.performItemClick(null, 3, 3);
        assertEquals("该频道已停用", ShadowToast.getTextOfLatestToast());
        channels.performItemClick(null, 0, 0);
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(XinWenActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("头条", news.getStringExtra("tilte"));
        assertEquals("toutiao", news.getStringExtra("tag"));
    }

    @Test
    public void offlineHomeSaysSoAndItsRetryLoads() {
        StubServer.ensureStarted();
        // The network is turned off before the activity is built, so its first load fails during
        // setup.
        online(false);
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals(home.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        online(true);
        // With the network back, the ok control retries, and the bottom channels load as usual.
        home.findViewById(R.id.ok).performClick();
        until(() -> home.bottomChannels.size() == 4);
    }

    @Test
    public void aRetryAfterTheBannerLoadedShowsEachBannerAndChannelOnce() {
        StubServer.ensureStarted();
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        until(() -> home.bottomChannels.size() == 4);
        // The error dialog is shown by hand after a successful load, so the retry runs over data
        // that is already on screen.
        home.errorDialog.show();
        home.findViewById(R.id.ok).performClick();
        // The latest dialog after the retry is its loading dialog, and its closing marks the end
        // of the reload.
        Dialog loading = ShadowDialog.getLatestDialog();
        until(() -> !loading.isShowing());
        assertEquals(3, home.bannerPager.getViewPager().getAdapter().getCount());
        // Counts of three banners, three lines, three dots and four channels show that the retry
        // replaced the views rather than appending to them.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.img_line_container)).getChildCount());
        assertEquals(3, home.dotViews.size());
        assertEquals(4, home.topChannels.size());
    }
}
