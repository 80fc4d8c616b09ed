/*
 * Runs the pay SDK against the gateway on the stub server. init saves the gateway config in the
 * "fanwei_pay" preferences. startPay opens the cashier, a click on a channel ends in a result or
 * opens the web pay screens, and the Result callback keeps whatever reaches the app. Robolectric
 * only records the activities the SDK starts, so started takes the next recorded intent of a class
 * and the test builds that screen itself. waitFor polls a condition while pumping the main looper
 * in real time. Further tests cover a plugin download on a wifi-only device and the SDK's JSON
 * helper.
 */
package com.nordetia.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordetia.sdk.activity.HandlerCallback;
import com.nordetia.sdk.activity.PayActivity;
import com.nordetia.sdk.activity.PayFailureActivity;
import com.nordetia.sdk.activity.WapPayActivity;
import com.nordetia.sdk.api.PaySdk;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.hotfix.DownloaderUtils;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.SdkConfigResponse;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.ResourceUtils;
import com.nordetia.sdk.view.BaseActivity;
import com.quanevan.explorers.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** The pay SDK against the gateway on the server stand-in: init, cashier, a channel, web pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySdkTest {

    /** The last result that the SDK handed to the app's callback. */
    static class Result implements HandlerCallback {
        /**
         * Boxed so that null means no result yet, which waitFor conditions and the assertions rely
         * on.
         */
        Integer code;
        String message;

        @Override
        public void processResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * A fresh activity per test, built in setUp; it serves as the context for the SDK and for
     * looking up ids.
     */
    Activity caller;
    /**
     * JUnit makes a new test instance per test, so code starts null in each test.
     */
    final Result result = new Result();

    @BeforeClass
    public static void server() {
        // Started once for the class; ensureStarted is safe to call again from other test classes.
        StubServer.ensureStarted();
    }

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A static field, so its value would carry over from one test to the next; it is reset to
        // 0 before each test.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
    }

    /**
     * Checks the condition, then runs pending main-looper work and sleeps 20 ms, until the
     * condition holds or 60 s of wall time pass.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.call()) {
            // Fails the test once the deadline has passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    void init() throws Exception {
        PaySdk.init(caller, false);
        // Init is taken as done once the payinfos key exists in the preferences.
        waitFor(() -> caller.getSharedPreferences("fanwei_pay", 0).contains("payinfos"));
    }

    /** startPay as the app calls it, then the cashier that it opens, once createOrder has answered. */
    PayActivity cashier(String payid, String amount) throws Exception {
        PayParam param = new PayParam();
        param.setGoodsname("会员月卡");
        param.setPayid(payid);
        param.setAmount(amount);
        PaySdk.startPay(caller, param, result);
        // startPay only records the cashier's intent, so the activity is built here from that
        // intent.
        PayActivity cashier = Robolectric.buildActivity(PayActivity.class, started(PayActivity.class)).setup().get();
        // Waits until either a result arrives (a refused pay) or the Alipay row shows (the order
        // was created).
        waitFor(() -> result.code != null || cashier.findViewById(id("fanwei_ali")).getVisibility() == View.VISIBLE);
        return cashier;
    }

    /** The next activity of that class that was started (the ones before it are skipped). */
    static Intent started(Class<?> target) throws Exception {
        // A one-slot array, so the lambda can hand the matching intent back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Drains started intents, dropping those of other classes, and stops as soon as one
            // matches, so later intents stay queued for the next call.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found[0] = next.getComponent().getClassName().equals(target.getName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    int id(String name) {
        // Resolves the resource id by name through the SDK's helper, with caller as the context.
        return ResourceUtils.getId(caller, name);
    }

    @Test
    public void initSavesTheConfigWhereThePayScreensReadIt() throws Exception {
        init();
        String payinfos = caller.getSharedPreferences("fanwei_pay", 0).getString("payinfos", "");
        // The saved config parses to five pay methods; the third (index 2) has channel okpay.
        assertEquals(5, SdkConfigResponse.parsePayMethods(payinfos).size());
        assertEquals("okpay", SdkConfigResponse.parsePayMethods(payinfos).get(2).getPaymethodchannel());
        assertEquals("探索者网络科技", caller.getSharedPreferences("fanwei_pay", 0).getString("firmname", ""));
    }

    @Test
    public void startPayOpensTheCashierWithTheConfiguredChannels() throws Exception {
        init();
        PayActivity cashier = cashier("T-CASHIER", "12.50");
        for (String row : new String[] {"fanwei_ali", "fanwei_wxpay", "fanwei_quick", "fanwei_game_card", "fanwei_recharge_tag"}) {
            assertEquals(row, View.VISIBLE, cashier.findViewById(id(row)).getVisibility());
        }
        // The cashier shows the amount passed to startPay with a ￥ sign in front.
        assertEquals("￥12.50", ((TextView) cashier.findViewById(id("fanwei_amount"))).getText().toString());
        assertEquals("探索者网络科技", ((TextView) cashier.findViewById(id("fw_merchants"))).getText().toString());

        // Closing the cashier hands the app code 2 and finishes the screen.
        cashier.findViewById(id("fanwei_close_cashier_layout")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(2), result.code);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void anAlipayPayComesBackUnpaid() throws Exception {
        init();
        PayActivity cashier = cashier("T-ALIPAY", "3.00");
        cashier.findViewById(id("fanwei_ali")).performClick();
        // The Alipay result comes back later, so the test waits for it before checking.
        waitFor(() -> result.code != null);
        assertEquals(Integer.valueOf(2), result.code);
        assertEquals("用户中途取消", result.message);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void webPayPollingEndsOnTheFailurePageThenWithTheResult() throws Exception {
        init();
        PayActivity cashier = cashier("T-WAP", "20.00");
        // The quick channel opens the web pay screen, which started picks up next.
        cashier.findViewById(id("fanwei_quick")).performClick();
        WapPayActivity wap = webPay(started(WapPayActivity.class));

        // the card is declined on the pay page: polling ends on the failure page with the gateway's message
        assertNotNull(StubServer.get("http://sdk.paygate.example/pay/card.htm?partnerid=10086&payid=T-WAP"));
        // Sends the web view to the return page, which leads to polling for the pay's state.
        returnFromPayPage(wap);
        // For the declined card, polling opens the failure page, which shows the gateway's
        // message.
        PayFailureActivity page = Robolectric.buildActivity(PayFailureActivity.class, started(PayFailureActivity.class)).setup().get();
        assertEquals("银行卡支付失败，请更换银行卡后重试", ((TextView) page.findViewById(id("fanwei_err_text"))).getText().toString());

        // rebind: a new pay page; the user cancels there and polling ends with the result
        page.findViewById(id("fanwei_Rebind_bank_card")).performClick();
        // Rebinding opens a second pay page for the same payid.
        WapPayActivity again = webPay(started(WapPayActivity.class));
        assertNotNull(StubServer.get("http://sdk.paygate.example/pay/cancel.htm?partnerid=10086&payid=T-WAP"));
        returnFromPayPage(again);
        waitFor(() -> result.code != null);
        // The cancelled pay hands the app code 1 with the gateway's message.
        assertEquals(Integer.valueOf(1), result.code);
        assertEquals("支付已取消", result.message);
    }

    /**
     * Builds the web pay screen from its intent and checks that the web view loaded the pay page
     * for T-WAP, the only payid this helper expects.
     */
    WapPayActivity webPay(Intent intent) {
        WapPayActivity wap = Robolectric.buildActivity(WapPayActivity.class, intent).setup().get();
        WebView web = wap.findViewById(id("fanwei_yee_wap"));
        assertEquals("http://sdk.paygate.example/pay/page.htm?partnerid=10086&payid=T-WAP", shadowOf(web).getLastLoadedUrl());
        return wap;
    }

    /** The pay page sends the web view back to the partner's return page (a configured successurl). */
    void returnFromPayPage(WapPayActivity wap) {
        WebView web = wap.findViewById(id("fanwei_yee_wap"));
        // Calls the page's WebViewClient directly, as if the pay page had navigated to the return
        // URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://sdk.paygate.example/pay/return.htm?payid=T-WAP");
    }

    @Test
    public void aPayThatTheCodeRefusesReportsItsMessage() throws Exception {
        // no init: no pay channel is configured
        cashier("T-NOCHANNEL", "5.00");
        // With no config, the cashier helper's wait ends on the result and not on the Alipay row.
        assertEquals(Integer.valueOf(1), result.code);
        assertEquals("支付通道错误", result.message);

        // the gateway refuses the order
        result.code = null;
        init();
        // An amount of "0" is one the gateway refuses when the order is created.
        cashier("T-BADAMOUNT", "0");
        assertEquals(Integer.valueOf(1), result.code);
        assertEquals("订单金额错误", result.message);
    }

    @Test
    public void aPluginDownloadOnAWifiOnlyDeviceReportsOnlyACompleteFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResourceUtils.setApplication(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network and a connected wifi network make up the wifi-only device.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // External storage is unmounted, so the downloaded file is expected under the app's files
        // directory (checked below).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        String[] got = new String[1];
        DownloaderUtils downloader = new DownloaderUtils(new DownloaderUtils.Callback() {
            @Override
            public void onFinish(String filename) {
                got[0] = filename;
            }
        });
        // Reads the downloader's private downloading flag by reflection; the condition holds once
        // that flag is false.
        Callable<Boolean> done = () -> !(Boolean) ReflectionHelpers.getField(downloader, "downloading");

        downloader.startDownloader("https://sdk.service.example/apk/notes-3.apk");
        waitFor(() -> got[0] != null);
        assertTrue(got[0], got[0].startsWith(app.getFilesDir().getPath()));
        // The reported file must match the stub server's copy byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/apk/notes-3.apk")), Files.readAllBytes(Paths.get(got[0])));

        // a package the server lacks, then a file that can't be written: no file is reported
        File apk = new File(got[0]);
        got[0] = null;
        // A URL without a scheme for a package the server lacks; waitFor(done) waits until the
        // downloader has stopped.
        downloader.startDownloader("sdk.service.example/apk/missing.apk");
        waitFor(done);
        assertNull(got[0]);
        // Replaces the earlier file with a directory of the same path, so that writing the same
        // download there fails.
        assertTrue(apk.delete() && apk.mkdir());
        downloader.startDownloader("sdk.service.example/apk/notes-3.apk");
        waitFor(done);
        assertNull(got[0]);
    }

    enum Kind { CARD }

    /**
     * Its fields have no getters and getKind has no field, so toJson gives only kind, while
     * fromJson fills the package-private fields.
     */
    public static class Bean {
        Long id;
        Float rate;
        Short count;

        public Kind getKind() {
            return Kind.CARD;
        }
    }

    @Test
    public void theSdksJsonTakesEnumsWideNumbersAndAnswersWithoutACode() throws Exception {
        assertEquals("{\"kind\":\"CARD\"}", BeanJsonUtils.toJson(new Bean()));
        Bean bean = BeanJsonUtils.fromJson("{\"id\":7,\"rate\":0.5,\"count\":3}", Bean.class);
        assertEquals(Long.valueOf(7), bean.id);
        assertEquals(Float.valueOf(0.5f), bean.rate);
        assertEquals(Short.valueOf((short) 3), bean.count);

        // valid JSON without code and message comes back as an error answer
        JsonResponse[] got = new JsonResponse[1];
        // The test asserts straight after this call, so it expects onCompleted to have run before
        // queryOrder returns.
        InitRequests.queryOrder(caller, new BaseCallback<JsonResponse>() {
            @Override
            public void onCompleted(JsonResponse response) {
                got[0] = response;
            }
        }, "https://api.example/api.php", "{\"v\":\"ip_list\"}", false);
        // A JSON body that has no code and no message comes back as code 100.
        assertEquals(Integer.valueOf(100), got[0].getCode());
    }
}
