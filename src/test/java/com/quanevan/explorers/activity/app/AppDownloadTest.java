/*
 * Covers the download list and DownloadService with the stub server serving the packages. A
 * finished download stays ready to install across a simulated process restart and a sticky restart
 * of the service. Pause and resume follow the row labels, and a finished package can be deleted.
 * For this app itself, the row opens the app and deleting its package keeps the entry. A failed
 * download offers retry and can be cancelled. Rows are read through AppStoreTestSupport's row and
 * rowView, after AppStoreTestSupport.fresh().
 */
package com.quanevan.explorers.activity.app;

import static com.quanevan.explorers.activity.app.AppStoreTestSupport.row;
import static com.quanevan.explorers.activity.app.AppStoreTestSupport.rowView;
import static com.quanevan.explorers.activity.app.AppStoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.ixletro.engine.database.DbHolder;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.HttpHandler;
import com.quanevan.explorers.R;
import com.quanevan.explorers.util.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The download list (AppDownloadActivity) and the service that runs the downloads. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    @Before
    public void newProcess() {
        AppStoreTestSupport.fresh();
    }

    @Test
    public void aDownloadFinishesInTheListAndInstallsAfterARestart() throws Exception {
        AppDownloadActivity list = AppStoreTestSupport.download("2", false);
        // 安装 (install) on the button and 删除安装包 (delete package) as the status mark a finished
        // download; the bar is checked to be full and non-empty.
        waitFor(() -> "安装".equals(row(list, 0, R.id.action_button)));
        assertEquals("Notes Pocket Edition", row(list, 0, R.id.name));
        assertEquals("删除安装包", row(list, 0, R.id.status));
        ProgressBar bar = (ProgressBar) rowView(list, 0, R.id.progress);
        assertTrue(bar.getMax() > 0 && bar.getProgress() == bar.getMax());
        AppInfo stored = DbHolder.getDbManager().findFirst(Selector.from(AppInfo.class).where("appid", "=", "2"));
        // The database keeps the finished state, HttpHandler's SUCCESS value, and the package name
        // com.example.notes.
        assertEquals(HttpHandler.State.SUCCESS.value(), stored.getState());
        assertEquals("com.example.notes", stored.getPackageName());

        // after a restart the list comes back from the database, still ready to install, also once the
        // system has restarted the download service (a sticky service gets no intent) and stopped it
        AppStoreTestSupport.newProcess();
        // onStartCommand with a null intent and start id 1 imitates the system restarting a sticky
        // service, and onDestroy stops it; the list built afterwards must still offer install.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        service.onStartCommand(null, 0, 1);
        service.onDestroy();
        AppDownloadActivity again = Robolectric.buildActivity(AppDownloadActivity.class).setup().get();
        waitFor(() -> "安装".equals(row(again, 0, R.id.action_button)));
        // With a single row, the first action_button found under the list is row 0's.
        again.findViewById(R.id.list_view).findViewById(R.id.action_button).performClick();
        Intent install = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the stored package file with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(new File(stored.getPath())), install.getData());
    }

    @Test
    public void pauseAndResumeFollowTheRowLabelsAndAFinishedPackageCanBeDeleted() {
        // the app is left while the download starts: MainActivity cancels all downloads on exit
        AppDownloadActivity list = AppStoreTestSupport.download("3", true);
        // With the download cancelled by leaving the app, the row reads 继续 (continue) with 取消下载
        // (cancel download) as its status. Each click toggles between 暂停 (pause) and 继续. After the
        // second click the handler is cancelled and the state reaches 4, and a third click lets
        // the download finish.
        waitFor(() -> "继续".equals(row(list, 0, R.id.action_button)));
        assertEquals("取消下载", row(list, 0, R.id.status));
        View action = rowView(list, 0, R.id.action_button);
        action.performClick();
        assertEquals("暂停", row(list, 0, R.id.action_button));
        action.performClick();
        assertEquals("继续", row(list, 0, R.id.action_button));
        AppInfo info = DownloadService.getDownloadManager(list).getAppInfo(0);
        assertTrue(info.getHandler().isCancelled());
        waitFor(() -> info.getState() == 4);
        action.performClick();
        waitFor(() -> "安装".equals(row(list, 0, R.id.action_button)));
        // The finished file has content; clicking the status deletes it, empties the manager and
        // brings up the empty view.
        assertTrue(new File(info.getPath()).length() > 0);
        rowView(list, 0, R.id.status).performClick();
        waitFor(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, DownloadService.getDownloadManager(list).size());
        assertFalse(new File(info.getPath()).exists());
    }

    @Test
    public void theAppItselfOpensOnceDownloadedAndItsPackageCanBeDeleted() {
        AppDownloadActivity list = AppStoreTestSupport.download("1", false);
        waitFor(() -> "打开".equals(row(list, 0, R.id.action_button)));
        rowView(list, 0, R.id.action_button).performClick();
        Intent launch = shadowOf(list).getNextStartedActivity();
        assertEquals(list.getPackageManager().getLaunchIntentForPackage(list.getPackageName()).getComponent(),
                launch.getComponent());
        String path = DownloadService.getDownloadManager(list).getAppInfo(0).getPath();
        rowView(list, 0, R.id.status).performClick();
        // For this app the status click only deletes the package: the label turns to 已删除安装包
        // (package deleted) and the entry stays, so the size is still 1.
        assertEquals("已删除安装包", row(list, 0, R.id.status));
        assertFalse(new File(path).exists());
        assertEquals(1, DownloadService.getDownloadManager(list).size());
    }

    @Test
    public void aFailedDownloadOffersRetryAndCanBeCancelled() throws Exception {
        // This entry is handed straight to the service with flag 0 and no list open; its download
        // fails, so the row offers 重试 (retry), and clicking the cancel status removes the appid 9
        // row from the database.
        AppInfo gone = new AppInfo();
        gone.setAppId("9");
        gone.setName("Gone");
        gone.setImageurl("http://api.example/img/app/icon1.png");
        gone.setUrl("http://api.example/apk/gone-1.apk");
        gone.setPath(StoragePaths.appDir + "gone-1.apk");
        AppStoreTestSupport.run(new Intent().putExtra("flag", 0).putExtra("appinfo", gone));
        AppDownloadActivity list = Robolectric.buildActivity(AppDownloadActivity.class).setup().get();
        waitFor(() -> "重试".equals(row(list, 0, R.id.action_button)));
        assertEquals("取消下载", row(list, 0, R.id.status));
        rowView(list, 0, R.id.status).performClick();
        waitFor(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertNull(DbHolder.getDbManager().findFirst(Selector.from(AppInfo.class).where("appid", "=", "9")));
    }
}
