package com.quanevan.explorers.activity.app;

import com.quanevan.explorers.TestLoop;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletro.engine.TestJoyApplication;
import com.ixletro.engine.utils.StorageUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.util.StoragePaths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What the app store tests share: a new process's state, waiting for answers, the next screen. */
final class AppStoreTestSupport {
    private AppStoreTestSupport() {
    }

    /** A fresh install with the server up: no downloaded files, and nothing built yet. */
    static void fresh() {
        StubServer.ensureStarted();
        StorageUtil.deleteFile(new File(StoragePaths.appDir));
        newProcess();
    }

    /** As after a restart: no database handle and no download manager built yet. */
    static void newProcess() {
        TestJoyApplication.forgetDbHolder();
        ReflectionHelpers.setStaticField(DownloadService.class, "downloadManager", null);
    }

    /** Runs the main looper until done (a network answer or download has arrived), at most 10 s. */
    static void waitFor(BooleanSupplier done) {
        TestLoop.waitFor(done);
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits for a toast and answers its text. */
    static String toast() {
        return TestLoop.toast();
    }

    /** The intent that from started (activity or, with service, service), checking its class. */
    static Intent started(Activity from, Class<?> cls, boolean service) {
        Intent intent = service ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                : shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", started: " + intent);
        }
        return intent;
    }

    /** Builds (create, start, resume) the activity that from started, checking that it is cls. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls, false)).setup().get();
    }

    /**
     * Opens app appId's detail page and taps its download button; the service runs the command the
     * page sent (and, with exitAtOnce, at once the cancel-all that MainActivity sends on exit).
     * Answers the download list that the page opened.
     */
    static AppDownloadActivity download(String appId, boolean exitAtOnce) {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent().putExtra("appid", appId)).setup().get();
        waitFor(() -> !detail.imageUrls.isEmpty());
        detail.findViewById(R.id.app_action).performClick();
        Intent start = started(detail, DownloadService.class, true);
        run(exitAtOnce ? new Intent[] {start, new Intent().putExtra("flag", 4)} : new Intent[] {start});
        return next(detail, AppDownloadActivity.class);
    }

    /** Runs commands in the download service, one after the other, as Android does with started intents. */
    static void run(Intent... commands) {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        for (Intent command : commands) {
            service.onStartCommand(command, 0, 1);
        }
    }

    /** View id in row i of the download list, or null while the row is not shown. */
    static View rowView(AppDownloadActivity list, int i, int id) {
        View row = ((ListView) list.findViewById(R.id.list_view)).getChildAt(i);
        return row == null ? null : row.findViewById(id);
    }

    /** The text of view id in row i of the download list. */
    static String row(AppDownloadActivity list, int i, int id) {
        View view = rowView(list, i, id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
