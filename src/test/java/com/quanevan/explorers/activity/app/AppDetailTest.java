/*
 * Covers the app detail page as the stub server fills it: its fields, its text toggle and its
 * screenshots, which open in a pager viewer. It also covers the toast and close for an unknown app
 * id, and a page bound straight from JSON with no pictures. The second test follows the action
 * button through the stored download state: continue, install, download again once the package
 * file is deleted, and open for this app itself. Each test begins from
 * AppStoreTestSupport.fresh().
 */
package com.quanevan.explorers.activity.app;

import static com.quanevan.explorers.activity.app.AppStoreTestSupport.next;
import static com.quanevan.explorers.activity.app.AppStoreTestSupport.started;
import static com.quanevan.explorers.activity.app.AppStoreTestSupport.toast;
import static com.quanevan.explorers.activity.app.AppStoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixletro.engine.database.DbHolder;
import com.lidroid.xutils.db.sqlite.Selector;
import com.quanevan.explorers.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The app detail page (AppDetailActivity) and its screenshot viewer (ImagePagerActivity). */
@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {

    @Before
    public void fresh() {
        AppStoreTestSupport.fresh();
    }

    /**
     * Builds the page with the appid extra and returns only once imageUrls is non-empty, so the
     * tests read the fields after the server's answer has been bound.
     */
    private static AppDetailActivity open(String appId) {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent().putExtra("appid", appId)).setup().get();
        waitFor(() -> !detail.imageUrls.isEmpty());
        return detail;
    }

    private static String text(AppDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheAppAndItsScreenshotsOpenInTheViewer() throws Exception {
        AppDetailActivity detail = open("2");
        assertEquals("Notes Pocket Edition", text(detail, R.id.page_title));
        assertEquals("实用工具", text(detail, R.id.app_category));
        assertEquals("0.5KB", text(detail, R.id.app_size));
        assertEquals("1.3", text(detail, R.id.app_version));
        assertEquals("下载", text(detail, R.id.app_action));
        // showMore is called with a null view; afterwards the full text is visible and the brief
        // one is gone.
        detail.showMore(null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.full_text).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.breif).getVisibility());
        RecyclerView shots = (RecyclerView) detail.findViewById(R.id.pictures_list);
        assertEquals(2, shots.getAdapter().getItemCount());
        // Clicking the screenshot at index 1 opens the viewer on it, so its counter reads 2/2
        // (one-based position over two pictures); selecting page 0 turns it into 1/2.
        shots.getLayoutManager().findViewByPosition(1).findViewById(R.id.image).performClick();
        ImagePagerActivity viewer = next(detail, ImagePagerActivity.class);
        assertEquals("2/2", viewer.indexView.getText().toString());
        viewer.pager.setCurrentItem(0);
        assertEquals("1/2", viewer.indexView.getText().toString());

        // an app the server does not know: the page has nothing to show and closes
        AppDetailActivity unknown = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent().putExtra("appid", "99")).setup().get();
        // The toast text means that fetching the data failed.
        assertEquals("获取数据失败", toast());
        assertTrue(unknown.isFinishing());

        // an app without screenshots still shows its details
        AppDetailActivity bare = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent().putExtra("appid", "99")).setup().get();
        // The page is built for the same unknown id, but bindDetail is given a JSON answer whose
        // pic list is empty, so title and full text come from that JSON alone.
        bare.bindDetail(new JSONObject("{\"data\":[{\"cname\":\"实用工具\",\"size\":\"1.0KB\",\"version\":\"2.0\","
                + "\"title\":\"Bare\",\"update\":\"2024-01-05\",\"file\":\"http://api.example/apk/bare.apk\","
                + "\"content\":\"No pictures\",\"pic\":[]}]}"));
        assertEquals("Bare", text(bare, R.id.page_title));
        assertEquals("No pictures", text(bare, R.id.full_text));
    }

    @Test
    public void theButtonFollowsTheStoredDownload() throws Exception {
        // left during the download (cancelled on exit): the page offers to continue it
        AppStoreTestSupport.download("3", true);
        AppDetailActivity detail = open("3");
        // 继续 (continue) is the label for a stored download that was stopped before it finished.
        assertEquals("继续", text(detail, R.id.app_action));
        detail.findViewById(R.id.app_action).performClick();
        // Clicking continue starts DownloadService with flag 1 and opens the download list; run
        // then hands that intent to the service, and the loop waits for the stored entry to reach
        // state 5.
        Intent resume = started(detail, DownloadService.class, true);
        assertEquals(1, resume.getIntExtra("flag", -1));
        next(detail, AppDownloadActivity.class);
        AppStoreTestSupport.run(resume);
        AppInfo info = DownloadService.getDownloadManager(detail).getAppInfo(0);
        waitFor(() -> info.getState() == 5);

        // finished, not installed: install
        AppDetailActivity done = open("3");
        // Once that download has finished, the button reads 安装 (install) and its click starts an
        // ACTION_VIEW intent.
        assertEquals("安装", text(done, R.id.app_action));
        done.findViewById(R.id.app_action).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(done).getNextStartedActivity().getAction());

        // the package file is gone: the download is forgotten and can start again
        new File(info.getPath()).delete();
        AppDetailActivity again = open("3");
        assertEquals("下载", text(again, R.id.app_action));
        assertNull(DbHolder.getDbManager().findFirst(Selector.from(AppInfo.class).where("appid", "=", "3")));
        Intent forget = started(again, DownloadService.class, true);
        assertEquals(3, forget.getIntExtra("flag", -1));
        AppStoreTestSupport.run(forget);
        assertEquals(0, DownloadService.getDownloadManager(again).size());
        // back in front once more: nothing is stored, so it still offers the download
        again.onResume();
        assertEquals("下载", text(again, R.id.app_action));

        // the app itself is installed: open it
        AppDownloadActivity list = AppStoreTestSupport.download("1", false);
        waitFor(() -> DownloadService.getDownloadManager(list).getAppInfo(0).getState() == 5);
        AppDetailActivity installed = open("1");
        assertEquals("打开", text(installed, R.id.app_action));
        installed.findViewById(R.id.app_action).performClick();
        Intent launch = shadowOf(installed.getApplication()).getNextStartedActivity();
        assertEquals(installed.getPackageName(), launch.getComponent().getPackageName());
    }
}
