/*
 * Exercises the radio station screens against the stub server. It covers the hosts grid with
 * paging, the user-type filter and the offline toast. It also covers a host's works list, the
 * player, and the store that keeps one row per work. The player checks include its download, seek,
 * pause and play, the play record written on the server side, and stopping the service on leaving.
 * Every test starts from fresh(), and the RadioServiceTest helpers stand in for the system's
 * service routing.
 */
package com.quanevan.explorers.radiostation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.quanevan.explorers.radiostation.RadioServiceTest.deliver;
import static com.quanevan.explorers.radiostation.RadioServiceTest.fresh;
import static com.quanevan.explorers.radiostation.RadioServiceTest.notification;
import static com.quanevan.explorers.radiostation.RadioServiceTest.path;
import static com.quanevan.explorers.radiostation.RadioServiceTest.rows;
import static com.quanevan.explorers.radiostation.RadioServiceTest.toast;
import static com.quanevan.explorers.radiostation.RadioServiceTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.viewdao.refresh.PullToRefreshListView;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.util.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * Radio station screens: hosts grid, a host's works, the player with its download, the store of
 * works. Pending (src/test/pending) while ad/ProgressAdDialog, which the player uses, names screens
 * of other areas that do not compile yet; it passes with those in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /** Text that the adapter of a list or grid shows in view id of row i. */
    private static String cell(AdapterView<?> list, int i, int id) {
        // Builds a new row view from the adapter with a null convertView. This reads rows that are
        // not laid out on screen.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    private void offline() {
        // A null active network makes the app see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Opens the works of one host, titled "H" plus its id, and waits until the expected number of
     * rows has loaded.
     */
    private ActivityController<AnchorProductionActivity> works(String hostId, int rows) throws Exception {
        Intent i = new Intent(app, AnchorProductionActivity.class).putExtra("anchor_id", hostId).putExtra("anchor_name", "H" + hostId);
        ActivityController<AnchorProductionActivity> c = Robolectric.buildActivity(AnchorProductionActivity.class, i).setup();
        waitFor(() -> c.get().items.size() == rows);
        return c;
    }

    private static AdapterView<?> rowsOf(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.refresh_list)).getRefreshableView();
    }

    /** The player as a click on row i of the works list opens it. */
    private static ActivityController<RadioPlayerActivity> player(Activity list, int i) {
        rowsOf(list).performItemClick(null, i, 0);
        // The intent that the row click recorded is used to build the player.
        return Robolectric.buildActivity(RadioPlayerActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    @Test
    public void hostsGridPagesAndOpensAHostsWorks() throws Exception {
        RadioStationMainActivity a = Robolectric.buildActivity(RadioStationMainActivity.class).setup().get();
        // The first page holds 4 hosts, a pull-up adds a fifth, and a second pull-up finds no more
        // data and shows a toast.
        waitFor(() -> a.radioItems.size() == 4);
        AdapterView<?> grid = a.listView.getRefreshableView();
        assertEquals("电台", ((TextView) a.findViewById(R.id.main_head_title)).getText().toString());
        a.onPullUpToRefresh(null);
        waitFor(() -> a.radioItems.size() == 5);
        // The fifth host's title is shown cut short, with a leading space and an ellipsis.
        assertEquals(" 城市之声广...", cell(grid, 4, R.id.title));
        a.onPullUpToRefresh(null);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AnchorProductionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("anchor_id"));
        assertEquals("晨间电台", open.getStringExtra("anchor_name"));
    }

    @Test
    public void hostsFollowTheUserTypeAndNeedTheNetwork() throws Exception {
        // userType 2 limits the grid to a single host.
        Intent children = new Intent(app, RadioStationMainActivity.class).putExtra("userType", 2);
        RadioStationMainActivity a = Robolectric.buildActivity(RadioStationMainActivity.class, children).setup().get();
        waitFor(() -> a.radioItems.size() == 1);
        assertEquals("少儿电台", a.radioItems.get(0).get("name"));
        offline();
        // Offline, the grid screen shows the not-connected toast while it is being set up.
        Robolectric.buildActivity(RadioStationMainActivity.class).setup();
        assertEquals(app.getString(R.string.network_not_connected_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void worksListPagesKeepsMp3OnlyAndOpensThePlayer() throws Exception {
        AnchorProductionActivity a = works("1", 3).get();
        assertEquals("H1", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        // Host 1's first page yields three works in this order, and a pull-up adds a fourth.
        assertEquals("[101, 102, 104]", ids(a));
        assertEquals("未下载", cell(rowsOf(a), 0, R.id.status));
        a.onPullUpToRefresh(null);
        waitFor(() -> a.items.size() == 4);
        a.onPullUpToRefresh(null);
        assertTrue(toast("没有更多数据"));
        rowsOf(a).performItemClick(null, 1, 0);
        assertEquals(RadioPlayerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Clicking row 1 sets work 102 as the current work, with the path built by the path()
        // scheme.
        assertEquals(102, APPContext.productInfo.getPid());
        assertEquals(StoragePaths.saveDir + "102silence.mp3", APPContext.productInfo.getPath());
        // Host 4 has no works, so the list shows a toast. This intent carries no anchor_name.
        Robolectric.buildActivity(AnchorProductionActivity.class, new Intent().putExtra("anchor_id", "4")).setup();
        waitFor(() -> toast("该主播没有发布作品"));
    }

    private static String ids(AnchorProductionActivity a) {
        List<String> ids = new java.util.ArrayList<>();
        for (java.util.Map<String, String> row : a.items) {
            ids.add(row.get("radio_id"));
        }
        return ids.toString();
    }

    @Test
    public void playerDownloadsPlaysSeeksReportsAndStopsOnLeaving() throws Exception {
        // path registers 101's media, and deleting the file forces the player to download it.
        String path = path(101);
        new File(path).delete();
        ActivityController<RadioPlayerActivity> c = player(works("1", 3).get(), 0);
        RadioPlayerActivity p = c.get();
        assertEquals("早安新闻", p.titleView.getText().toString());
        waitFor(() -> p.currentProduct.getDownloadStatus() == 1);
        // The downloaded file must be 4032 bytes long.
        assertEquals(4032, new File(path).length());
        // The service is built after the player has asked for it, and deliver hands over that play
        // command.
        ServiceController<RadioService> sc = Robolectric.buildService(RadioService.class).create();
        RadioService s = sc.get();
        deliver(s);
        assertTrue(s.mediaPlayer.isPlaying());
        // 300 ms of looper time lets the player show the 60 s duration as "/01:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("/01:00", p.totalTimeView.getText().toString());
        CircleSeekBar bar = p.progressBar;
        // A lift at the bar's right edge, halfway down, must seek to 15000 ms, a quarter of the 60
        // s, within 200 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f, 0));
        deliver(s);
        assertEquals(15000, s.mediaPlayer.getCurrentPosition(), 200);
        p.findViewById(R.id.play_pause).performClick();
        deliver(s);
        assertFalse(s.mediaPlayer.isPlaying());
        p.findViewById(R.id.play_pause).performClick();
        deliver(s);
        assertTrue(s.mediaPlayer.isPlaying());
        File records = new File("target/server-state/records.json");
        // The server writes the play records to this file. Whitespace is removed before looking
        // for pid 101.
        waitFor(() -> records.isFile() && read(records).replaceAll("\\s", "").contains("\"pid\":101"));
        assertNotNull(notification());
        // Leaving the player must make the service stop itself. Once the service is destroyed, the
        // notification and the static player must be gone.
        c.pause().stop().destroy();
        deliver(s);
        assertTrue(shadowOf(s).isStoppedBySelf());
        sc.destroy();
        assertNull(notification());
        assertNull(APPContext.mediaPlayer);
        assertFalse(APPContext.playing);
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            // A missing or unreadable file reads as empty, so waitFor just tries again.
            return "";
        }
    }

    @Test
    public void playerSwitchesWorksAndShowsItsFailures() throws Exception {
        // Host 3 has one work, so previous on it has nothing to go to and shows a toast.
        player(works("3", 1).get(), 0).get().findViewById(R.id.previous).performClick();
        waitFor(() -> toast("没有更多作品啦！"));
        // Only 102's media is registered here, for the player opened next.
        path(102);
        RadioPlayerActivity p = player(works("1", 3).get(), 1).get();
        waitFor(() -> p.currentProduct.getDownloadStatus() == 1);
        p.findViewById(R.id.next).performClick();
        // Next moves to 103, whose download fails. The work stays current and is stored with
        // status 0.
        waitFor(() -> toast("下载失败!"));
        assertEquals(103, p.currentProduct.getPid());
        assertEquals(0, rows(103).get(0).getDownloadStatus());
        p.findViewById(R.id.previous).performClick();
        waitFor(() -> p.currentProduct.getPid() == 102);
        assertEquals(1, p.currentProduct.getDownloadStatus());
        // Next from 102 again now gives a different failure toast, about the download link.
        p.findViewById(R.id.next).performClick();
        waitFor(() -> toast("下载失败，下载链接出错！"));
        offline();
        p.findViewById(R.id.next).performClick();
        // Offline, next shows the not-connected toast at once, with no wait.
        assertTrue(toast(app.getString(R.string.network_not_connected_toast)));
    }

    @Test
    public void aWorkIsStoredOnceAndListedAsDownloaded() throws Exception {
        // A row for 104 already exists with the default status, so the list still shows it as not
        // downloaded.
        ProductInfo failed = new ProductInfo().setPid(104);
        DbHolder.getDbManager().save(failed);
        path(104);
        ActivityController<AnchorProductionActivity> list = works("1", 3);
        assertEquals("未下载", cell(rowsOf(list.get()), 2, R.id.status));
        ActivityController<RadioPlayerActivity> c = player(list.get(), 2);
        waitFor(() -> c.get().currentProduct.getDownloadStatus() == 1);
        c.pause().stop().destroy();
        // Pausing and resuming the list makes it show the new download status.
        list.pause().resume();
        assertEquals("已下载", cell(rowsOf(list.get()), 2, R.id.status));
        // The download updates the existing row for 104 instead of adding a second one.
        assertEquals(1, rows(104).size());
        assertEquals(1, rows(104).get(0).getDownloadStatus());
    }

}
