/*
 * Tests the video grid against the stub server. The grid loads four videos and a pull-up adds a
 * fifth. Tapping a video offers a download. On a slowed line the download is started and
 * cancelled, leaving a partial file and an unfinished database row, and a second try completes the
 * 24036-byte file. A tap on the downloaded cell then starts ControllerActivity with the file path,
 * and the server's state files record the play report. Downloads are checked through the database
 * row that DbHolder's manager holds for each video id.
 */
package com.quanevan.explorers.activity.video;

import static com.quanevan.explorers.TestLoop.online;
import static com.quanevan.explorers.TestLoop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.viewdao.refresh.PullToRefreshGridView;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.util.ControllerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * Reads the stored row for this id, rethrowing checked exceptions unchecked; callers treat a
     * null result as no row written yet.
     */
    static VideoBean stored(String id) {
        try {
            return DbHolder.getDbManager().findById(VideoBean.class, id);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void gridPagesAVideoDownloadsAndThenPlays() throws Exception {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "6001");
        VideoListActivity bar = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // The first page holds four videos; the pull-up listener, called directly, loads the
        // fifth.
        until(() -> bar.videoObjects.size() == 4);
        new GridRefreshListener(bar).onPullUpToRefresh(null);
        until(() -> bar.videoObjects.size() == 5);

        GridView grid = ((PullToRefreshGridView) bar.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        View cell = bar.adapter.getView(0, null, grid);
        assertEquals("未下载", ((TextView) cell.findViewById(R.id.download_status)).getText().toString());
        grid.performItemClick(cell, 0, 0);
        assertTrue(bar.popupWindow.isShowing());
        // On a slow line the dialog's cancel stops the download: the row stays unfinished (-1), the
        // cell not downloaded and the partial file is kept, so the next try resumes it.
        StubServer.get("http://localhost/_test/pace?ms=100");
        try {
            bar.popupWindow.getContentView().findViewById(R.id.sure_download).performClick();
            // Cancelling only after the row exists with -1 ensures the download really started, so
            // a partial file can be measured.
            until(() -> stored("1") != null && stored("1").getIsDownload() == -1);
            bar.downloadDialog.findViewById(R.id.cancel_btn).performClick();
        } finally {
            StubServer.get("http://localhost/_test/pace?ms=0");
        }
        assertFalse(bar.downloadDialog.isShowing());
        // Lets a further second pass with the looper running, so the measurements reflect the
        // state after the cancel has settled.
        long end = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > end);
        long part = new File(stored("1").getVideoPath()).length();
        // The partial file must be non-empty and shorter than the full 24036 bytes, with the row
        // still at -1 and progress below 100.
        assertTrue(part > 0 && part < 24036 && stored("1").getIsDownload() == -1 && stored("1").getDownloadCurrent() < 100);
        cell = bar.adapter.getView(0, null, grid);
        assertEquals("未下载", ((TextView) cell.findViewById(R.id.download_status)).getText().toString());
        grid.performItemClick(cell, 0, 0);
        assertTrue(bar.popupWindow.isShowing());
        bar.popupWindow.getContentView().findViewById(R.id.sure_download).performClick();
        // The second download runs to the end, setting the row to 1 and the file to its full 24036
        // bytes.
        until(() -> stored("1") != null && stored("1").getIsDownload() == 1);
        assertEquals(24036, new File(stored("1").getVideoPath()).length());

        cell = bar.adapter.getView(0, null, grid);
        assertEquals("已下载", ((TextView) cell.findViewById(R.id.download_status)).getText().toString());
        grid.performItemClick(cell, 0, 0);
        // A downloaded video plays: the tap starts ControllerActivity with the stored path in the
        // PATH extra.
        Intent play = shadowOf(bar).getNextStartedActivity();
        assertEquals(ControllerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(stored("1").getVideoPath(), play.getStringExtra("PATH"));
        // The server writes its state files after each request, so both reads are polled until the
        // report and the record entries appear.
        until(() -> read("reports").contains("\"auid\":\"7\",\"type\":\"3\""));
        until(() -> read("records").contains("\"type\":\"2\",\"pid\":\"1\""));
    }

    /** The server stand-in's state (written after each request), without white space. */
    static String read(String state) {
        try {
            // White space is stripped so the contains checks do not depend on the file's
            // formatting; a missing or unreadable file reads as "" so polling simply continues.
            return new String(Files.readAllBytes(Paths.get("target/server-state/" + state + ".json")), "UTF-8").replaceAll("\\s", "");
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void offlineTheBarSaysSo() {
        // With no network the grid only toasts the offline message.
        online(false);
        VideoListActivity bar = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals(bar.getString(R.string.error_network_offline), ShadowToast.getTextOfLatestToast());
    }
}
