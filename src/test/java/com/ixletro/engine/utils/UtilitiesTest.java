/*
 * Exercises utility helpers. JsonRequester is run against a local HttpServer on a free loopback
 * port. The server records the last URL-decoded request body. It answers /ok with a status-1
 * object and every other path with a code-0 message, so both success and failure replies get
 * checked. The second test covers ImageUtil's directory and compression, DateUtil formatting, and
 * ImageLoader's fallback drawable.
 */
package com.ixletro.engine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ImageView;

import com.ixletro.engine.EngineTestApp;
import com.ixletro.engine.R;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.request.json.ResponseListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /** Collects what JsonRequester reports: the success object or the failure message. */
    static class Reply implements ResponseListener {
        /**
         * Stays null until a callback runs, then holds the success object or the failure message.
         */
        Object got;

        public void onSuccess(JSONObject success) {
            got = success;
        }

        public void onFailure(JSONObject result, String errMsg) {
            got = errMsg;
        }

        /**
         * Each round runs pending main-looper tasks and sleeps 20 ms, for up to 500 rounds (about
         * 10 s), so callbacks posted to the main thread get delivered. It returns null if no
         * callback came.
         */
        Object await() throws InterruptedException {
            for (int i = 0; got == null && i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return got;
        }
    }

    @Test
    public void jsonRequesterPostsTheRequestFieldAndReportsStatusAndMessages() throws Exception {
        final String[] body = new String[1];
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                // The \A delimiter reads the whole body as one token, and decoding it makes the
                // form field read as request= followed by JSON.
                body[0] = URLDecoder.decode(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), "UTF-8");
                // Only /ok gets the success shape; every other path gets the refusal shape with
                // code 0.
                byte[] out = (exchange.getRequestURI().getPath().equals("/ok")
                        ? "{\"status\":1,\"msg\":\"ok\",\"uid\":7}" : "{\"code\":0,\"msg\":\"用户名已存在\"}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            Reply ok = new Reply();
            new JsonRequester().request(base + "/ok", new JSONObject().put("name", "li"), ok);
            assertEquals(7, ((JSONObject) ok.await()).getInt("uid"));
            // The params must be sent as the single form field "request" holding JSON text.
            assertTrue(body[0], body[0].startsWith("request="));
            JSONObject sent = new JSONObject(body[0].substring("request=".length()));
            // JsonRequester must add an extend object whose mobileostype is exactly "andorid",
            // next to the caller's own fields.
            assertEquals(Arrays.asList("li", "andorid"), Arrays.asList(sent.getString("name"), sent.getJSONObject("extend").getString("mobileostype")));
            JsonRequester reused = new JsonRequester(); // a second request on one instance sends its own params
            Reply first = new Reply(), second = new Reply();
            reused.request(base + "/ok", new JSONObject().put("name", "wang"), first);
            first.await();
            reused.request(base + "/ok", new JSONObject().put("name", "zhao"), second);
            second.await();
            // The last body must carry zhao, not the earlier wang, even though both requests used
            // one instance.
            assertEquals("zhao", new JSONObject(body[0].substring("request=".length())).getString("name"));

            Reply refused = new Reply();
            // Sent without params, the request gets the code-0 reply, which must reach onFailure
            // with its msg.
            new JsonRequester().request(base + "/reg", refused);
            assertEquals("用户名已存在", refused.await());
        } finally {
            server.stop(0);
        }
        Reply empty = new Reply();
        // An empty URL must fail at once, without waiting, which is why got is read directly
        // instead of through await.
        new JsonRequester().request("", empty);
        assertEquals("地址为空无法到达!", empty.got);
    }

    @Test
    public void imageDatesAndPathsFollowTheirRules() throws Exception {
        String dir = ImageUtil.getDrivingImageDir();
        // Driving images must go under Weixing/DRIVING/.
        assertTrue(dir, dir.endsWith("/Weixing/DRIVING/"));
        // A 16 px noisy JPEG stays under the 100 KB limit, while a 1600 px one goes over it.
        File small = EngineTestApp.jpeg("DCIM/small.jpg", 16), big = EngineTestApp.jpeg("DCIM/big.jpg", 1600);
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(small.getPath(), big.getPath()));
        ImageUtil.compressImages(paths);
        assertEquals(small.getPath(), paths.get(0)); // under 100 KB: kept
        // The large file's entry is replaced in place by a copy in the small-image cache.
        assertTrue(paths.get(1), paths.get(1).startsWith(StorageUtil.getExternalStorageRoot() + "weixing/image_cache/small/small"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(1), size);
        // The 1600 px width must come out halved, to 800.
        assertEquals(800, size.outWidth);

        // 3,725,000 ms is 1 h 2 min 5 s, and the expected "02:05" keeps only minutes and seconds
        // within the hour.
        assertEquals("02:05", DateUtil.formatDuration(3725000));
        // A leap day must survive parsing in one pattern and formatting as yyyy-MM-dd.
        assertEquals("2016-02-29", DateUtil.formatDate(DateUtil.parseDate("2016/02/29", "yyyy/MM/dd")));

        ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).setup().get());
        ImageLoader.display(view, "");
        // An empty URL must leave the deflogo drawable in the view.
        assertEquals(R.drawable.deflogo, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
