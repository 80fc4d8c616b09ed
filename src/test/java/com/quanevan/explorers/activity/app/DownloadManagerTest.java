/*
 * Tests DownloadManager against a local HttpServer that serves 200000 seeded random bytes and
 * honours an open-ended Range header. The first request sends half the bytes and then stalls until
 * the test has cancelled, so a partial file is left on disk. The test then resumes and checks that
 * the second request asked for exactly the kept bytes, that progress reached the full length, that
 * the file equals the served bytes and that the database row reads SUCCESS. The latch links the
 * server thread to the test thread, and idleUntil runs the main looper where callbacks arrive.
 */
package com.quanevan.explorers.activity.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixletro.engine.TestJoyApplication;
import com.ixletro.engine.database.DbHolder;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestJoyApplication.class)
public class DownloadManagerTest {

    /** Records what the download reports. */
    static class Events extends RequestCallBack<File> {
        /**
         * The last values passed to onLoading, overwritten on each call.
         */
        long total, current;
        boolean cancelled, done;

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            this.total = total;
            this.current = current;
        }

        @Override
        public void onCancelled() {
            cancelled = true;
        }

        @Override
        public void onSuccess(ResponseInfo<File> info) {
            done = true;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // The test expects only a cancel and a success, so any failure ends the test at once.
            throw new AssertionError(msg);
        }
    }

    @Test
    public void downloadReportsProgressCancelsAndResumes() throws Exception {
        final byte[] apk = new byte[200000];
        // Seed 1 makes the served content the same on every run.
        new Random(1).nextBytes(apk);
        final CountDownLatch cancelled = new CountDownLatch(1);
        // The handler adds from the server thread while the test reads on its own, hence a
        // copy-on-write list.
        final List<String> ranges = new CopyOnWriteArrayList<String>();
        // Port 0 lets the system pick a free port, read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // String.valueOf stores a missing header as "null", which the later range check
            // expects.
            ranges.add(String.valueOf(range));
            // Dropping every non-digit turns "bytes=100000-" into 100000; this only fits an
            // open-ended range.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // The declared length is always the remaining bytes, with 206 for a ranged answer.
            exchange.sendResponseHeaders(range == null ? 200 : 206, apk.length - from);
            // the first request stalls half-way until the client has cancelled it
            int stall = range == null ? apk.length / 2 : from;
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, from, stall - from);
                out.flush();
                if (range == null) {
                    // Waits up to 10 s for the test to count down once the cancel is reported.
                    cancelled.await(10, TimeUnit.SECONDS);
                }
                // After the cancel, this write fails on the closed connection and lands in the
                // catch.
                out.write(apk, stall, apk.length - stall);
            } catch (Exception clientGone) {
                // the cancelled client closed the connection
            }
        });
        server.start();
        try {
            AppInfo info = new AppInfo();
            info.setAppId("7");
            info.setName("App");
            info.setUrl("http://localhost:" + server.getAddress().getPort() + "/app.apk");
            info.setPath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "app/7.apk").getPath());
            DownloadManager manager = new DownloadManager(RuntimeEnvironment.getApplication());
            Events first = new Events();
            manager.download(info, first);
            // The first half is flushed before the stall, so some progress arrives while the
            // server waits.
            idleUntil(() -> first.current > 0);
            manager.cancel(info);
            idleUntil(() -> first.cancelled);
            // The server thread is released only after onCancelled has run.
            cancelled.countDown();
            // The AppInfo keeps the state as the int value of HttpHandler.State.
            assertEquals(HttpHandler.State.CANCELLED.value(), info.getState());
            // kept counts the bytes saved before the cancel; the stall makes it more than 0 and
            // less than 200000.
            long kept = new File(info.getPath()).length();
            assertTrue(kept > 0 && kept < apk.length);

            Events second = new Events();
            manager.resume(info, second);
            idleUntil(() -> second.done);
            // Exactly two requests: the first without Range, the second resuming at kept, e.g.
            // kept 100000 gives "bytes=100000-".
            assertEquals(Arrays.asList("null", "bytes=" + kept + "-"), ranges);
            // Total and current must cover the whole file, although the second answer carried only
            // the rest.
            assertEquals(apk.length, second.total);
            assertEquals(apk.length, second.current);
            assertArrayEquals(apk, Files.readAllBytes(new File(info.getPath()).toPath()));
            // The manager must also have written the download's state to the database row with
            // appid 7.
            AppInfo row = DbHolder.getDbManager().findFirst(Selector.from(AppInfo.class).where("appid", "=", "7"));
            assertEquals(HttpHandler.State.SUCCESS, HttpHandler.State.valueOf(row.getState()));
        } finally {
            server.stop(0);
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Robolectric's main looper runs only when idled, so the loop idles it every 10 ms until
        // done, failing after 10 s.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
