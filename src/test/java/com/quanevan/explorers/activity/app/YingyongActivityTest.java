/*
 * Tests the app store tab against StubServer. Before each test, the state is reset to a fresh
 * install and the stub's banner ads are cached in preferences under ALL_GUANGGAO. The main test
 * checks the category rows and app strips, the login dialog shown to a user not logged in, the
 * detail page for a logged-in user, the slideshow's app ad and the download list entry. The second
 * test starts offline, expects a toast, and reloads through the ok button once the network is
 * back. categories and tapApp reach into the pull-to-refresh list's rows.
 */
package com.quanevan.explorers.activity.app;

import static com.quanevan.explorers.activity.app.AppStoreTestSupport.started;
import static com.quanevan.explorers.activity.app.AppStoreTestSupport.toast;
import static com.quanevan.explorers.activity.app.AppStoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.activity.mine.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The app store tab (YingyongActivity): categories, app strips, the ad slideshow and the way out. */
@RunWith(RobolectricTestRunner.class)
public class YingyongActivityTest {

    @Before
    public void fresh() throws Exception {
        AppStoreTestSupport.fresh();
        // the home tab has cached the ads, as the app does at start
        JSONObject ads = new JSONObject(StubServer.get("http://api.example/index.php?m=index&v=banner&po=all"));
        PreferencesUtil.putData("ALL_GUANGGAO", ads.getJSONObject("data").toString());
    }

    private static ListView categories(YingyongActivity store) {
        // The pull-to-refresh widget wraps a plain ListView, whose children are the category rows.
        return store.refreshListView.getRefreshableView();
    }

    /** Taps app i of category row c. */
    private static void tapApp(YingyongActivity store, int c, int i) {
        HorizontalListView strip = (HorizontalListView) categories(store).getChildAt(c).findViewById(R.id.category_app_list);
        // performItemClick calls the strip's listener directly, without touch events.
        strip.performItemClick(strip.getChildAt(i), i, 0);
    }

    @Test
    public void theStoreListsCategoriesAndOpensAnAppOnceLoggedIn() {
        YingyongActivity store = Robolectric.buildActivity(YingyongActivity.class).setup().get();
        // The stub data has two categories, so two rows.
        waitFor(() -> categories(store).getChildCount() == 2);
        View tools = categories(store).getChildAt(0);
        assertEquals("实用工具", ((TextView) tools.findViewById(R.id.category_title)).getText().toString());
        HorizontalListView strip = (HorizontalListView) tools.findViewById(R.id.category_app_list);
        // Both apps of the first category fit on screen.
        assertEquals(2, strip.getChildCount());
        // Names are cut to their first ten characters.
        assertEquals("Notes Pock", ((TextView) strip.getChildAt(1).findViewById(R.id.app_item_name)).getText().toString());

        // not logged in: the app asks to log in first
        tapApp(store, 0, 1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还没登录，请登录！", ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
        ask.findViewById(R.id.btn_pos).performClick();
        // The login screen is opened with where = 5.
        assertEquals(5, started(store, LoginActivity.class, false).getIntExtra("where", 0));

        // Setting isloading to true marks the user as logged in; the same tap now opens the detail
        // page instead of the dialog.
        PreferencesUtil.putData("isloading", true);
        tapApp(store, 0, 1);
        // App 1 of the first row has appid "2".
        assertEquals("2", started(store, AppDetailActivity.class, false).getStringExtra("appid"));

        // the slideshow's app ad opens that app's page
        ViewPager slides = (ViewPager) store.findViewById(R.id.viewPager);
        slides.setCurrentItem(1);
        // Moving to page 1 makes the pager build its pages; it then holds two children.
        waitFor(() -> slides.getChildCount() == 2);
        View appAd = null;
        for (int i = 0; i < slides.getChildCount(); i++) {
            // Each page's tag is its ad's JSONObject; the loop finds the ad with adid 5 whatever
            // the child order.
            if ("5".equals(((JSONObject) slides.getChildAt(i).getTag()).optString("adid"))) {
                appAd = slides.getChildAt(i);
            }
        }
        assertNotNull(appAd);
        appAd.performClick();
        assertEquals("2", started(store, AppDetailActivity.class, false).getStringExtra("appid"));

        store.findViewById(R.id.yingyong_download_entry).performClick();
        // Only the target class is checked here.
        started(store, AppDownloadActivity.class, false);
    }

    @Test
    public void offlineTheStoreSaysSoAndRetries() {
        ConnectivityManager network = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after the offline start.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the store treats the device as offline during setup.
        shadowOf(network).setActiveNetworkInfo(null);
        YingyongActivity store = Robolectric.buildActivity(YingyongActivity.class).setup().get();
        assertEquals("网络不可用，请检查网络", toast());
        shadowOf(network).setActiveNetworkInfo(online);
        // The ok button reloads now that the network is back.
        store.findViewById(R.id.ok).performClick();
        waitFor(() -> categories(store).getChildCount() == 2);
    }
}
