/*
 * Checks two things about the crash reporter. First, an exception handed to the default handler
 * that initCrashReport installs is written as a report in the stub server's state file, and the
 * handler installed before it still receives that same exception. Second, the log file collector
 * returns the last lines of an app file. The before field and restore put back the process-wide
 * default handler after each test, so the replacement does not leak into other tests.
 */
package com.nordetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nordetia.sdk.mxcrashreportlib.MxCrashReport;
import com.nordetia.sdk.mxcrashreportlib.annotation.MxCrashReportAnnotation;
import com.nordetia.sdk.mxcrashreportlib.collector.MxCrashReportLogFileCollector;
import com.quanevan.explorers.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The crash reporter: an uncaught exception is posted to exceptionCollect, then passed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportTest {

    /**
     * Carries the reporter's annotation and is passed to initCrashReport as its configuration
     * object.
     */
    @MxCrashReportAnnotation
    static class Reported {
    }

    /**
     * Captured when the test instance is built, before any test replaces the default handler.
     */
    final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void anUncaughtExceptionIsPostedThenPassedOn() throws Exception {
        StubServer.ensureStarted();
        Throwable[] passedOn = new Throwable[1];
        // Stands in for whatever handler ran before the reporter; the one-slot array lets the
        // lambda record what reaches it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        MxCrashReport.initCrashReport(RuntimeEnvironment.getApplication(), new Reported());

        IllegalStateException crash = new IllegalStateException("cashier crashed");
        // Fetches the handler again after init, so this calls the one the reporter installed, not
        // the lambda above.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // assertSame requires the very same Throwable object to reach the earlier handler, not a
        // copy.
        assertSame(crash, passedOn[0]);
        // The state file may already hold reports from earlier runs, so only its last entry is
        // checked.
        JSONArray reports = JSON.parseObject(new String(Files.readAllBytes(Paths.get("target/server-state/crashreports.json")),
                StandardCharsets.UTF_8)).getJSONArray("reports");
        JSONObject report = reports.getJSONObject(reports.size() - 1);
        assertEquals("android", report.getString("channel"));
        // errorinfos is itself a JSON string inside the report, so it is parsed a second time.
        JSONObject info = JSON.parseObject(report.getString("errorinfos"));
        assertTrue(info.getString("STACK_TRACE").contains("IllegalStateException: cashier crashed"));
        assertEquals("com.quanevan.explorers", info.getString("PACKAGE_NAME"));
    }

    @Test
    public void theLogFileCollectorGivesTheLogsLastLines() throws Exception {
        // Mode 0 is MODE_PRIVATE, so the file lands in the app's own files directory, where the
        // collector is given only its name.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("app.log", 0)) {
            out.write("one\ntwo\nthree\n".getBytes(StandardCharsets.UTF_8));
        }
        // With a limit of 2, the lines one, two, three give the last two, each still ending in its
        // newline.
        assertEquals("two\nthree\n", new MxCrashReportLogFileCollector().collectLogFile(RuntimeEnvironment.getApplication(), "app.log", 2));
    }
}
