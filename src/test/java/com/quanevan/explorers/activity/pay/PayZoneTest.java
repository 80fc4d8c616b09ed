/*
 * Drives the pay tab end to end against the stub server. Helpers mark a user logged in through
 * preferences, open MainActivity's pay tab, and wait until products and the SDK's pay info have
 * arrived. They then follow started activities by class and wait for the SDK cashier to show its
 * payment row. The tests check the product grid and the selection passed to the confirm page. They
 * cover an order cancelled at the cashier and listed unpaid, then listed paid once the server
 * marks it, and a paid answer closing the confirm page. The rest cover the offline order list with
 * its retry overlay, and bad product answers and confirm intents that must not crash.
 */
package com.quanevan.explorers.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixletro.engine.utils.PreferencesUtil;
import com.nordetia.sdk.activity.PayActivity;
import com.nordetia.sdk.util.ResourceUtils;
import com.nordetia.sdk.view.BaseActivity;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.TestAppHost;
import com.quanevan.explorers.activity.main.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The pay zone: products, confirm and pay through the pay SDK (the gateway leaves orders unpaid), order history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class PayZoneTest {

    @Before
    public void setUp() {
        // Runs before every test so requests the screens make have a server to answer.
        StubServer.ensureStarted();
    }

    /** Runs the main looper with real time until done (a network answer), at most 20 s. */
    static void waitFor(BooleanSupplier done) {
        // Each pass runs the main looper for 25 ms of its clock, then parks 25 ms of real time so
        // network threads can deliver, and fails once 20 s have passed without done.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); LockSupport.parkNanos(25_000_000)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    static String toast() {
        // Waits for any toast, reads it, then resets ShadowToast so the next call waits for a
        // newer toast instead of returning this one again.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Builds the next started activity of that class (the ones before it are skipped). */
    static <T extends Activity> T next(Class<T> cls) {
        // A one-element array lets the lambda store the match, since locals it captures must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Takes the application's started intents in order and drops those of other classes,
            // so later calls never see them; when the queue empties without a match, waitFor runs
            // the looper and tries again.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent().getClassName().equals(cls.getName()) ? i : null;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The pay tab of a logged-in user (MainActivity, which also inits the pay SDK), once its products are shown. */
    static PaySeActivity payZone(String uid) {
        // Setting isloading and uid before MainActivity is built makes it open as a logged-in
        // user.
        PreferencesUtil.putData("isloading", true);
        PreferencesUtil.putData("uid", uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pay_btn).performClick();
        // The pay tab hosts PaySeActivity, fetched here as the tab's current activity.
        PaySeActivity zone = (PaySeActivity) main.getCurrentActivity();
        // Both arrive over the network: the product grid must be filled and the fanwei_pay
        // preferences must hold payinfos before paying is attempted.
        waitFor(() -> zone.productAdapter.getCount() > 0 && main.getSharedPreferences("fanwei_pay", 0).contains("payinfos"));
        return zone;
    }

    /** The cashier that startPay opened, once the gateway has taken the order; closing it cancels. */
    static PayActivity cashier() {
        PayActivity cashier = next(PayActivity.class);
        // The SDK's views are looked up by resource name through ResourceUtils because they are
        // not in the app's R class.
        View row = cashier.findViewById(ResourceUtils.getId(cashier, "fanwei_ali"));
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        // Clearing the timestamp lets the test's next tap through instead of being dropped for
        // coming too soon after the last one.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L); // its 3-second double-tap guard
        return cashier;
    }

    @Test
    public void payZoneListsTheServersProductsAndPassesTheChosenOneOn() throws Exception {
        PaySeActivity zone = payZone("1001");
        // Idling lets the grid create and lay out its children before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, zone.productAdapter.getCount());
        assertEquals("60书币\n可阅读收费章节", zone.descriptionView.getText().toString());
        ViewGroup grid = (ViewGroup) zone.findViewById(R.id.product_list_gv);
        assertEquals("12.00", text(grid.getChildAt(1), R.id.price_item));

        ((GridView) grid).performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("120书币\n赠送10书币", zone.descriptionView.getText().toString());
        zone.payButton.performClick();
        ConfirmPayActivity confirm = next(ConfirmPayActivity.class);
        // The confirm page receives the chosen product as JSON in the data extra; its id is 12
        // here.
        assertEquals("12", new JSONObject(confirm.getIntent().getStringExtra("data")).getString("id"));
        assertEquals("产品名称:120书币", text(confirm.getWindow().getDecorView(), R.id.product_name_confirm_pay_tv));
        assertEquals("产品单价:12.00", text(confirm.getWindow().getDecorView(), R.id.price_confirm_pay_tv));
    }

    @Test
    public void anOrderIsPaidThroughTheCashierAndTheListShowsTheServersState() {
        // Twenty older orders plus the new one make 21, one more than the list's first page, so
        // the last row only arrives after a pull-up.
        for (int i = 0; i < 20; i++) { // an older page of orders
            assertNotNull(StubServer.get("http://api.example/index.php?m=index&v=order_setnew&uid=1002&prid=11&prnum=1"));
        }
        PaySeActivity zone = payZone("1002");
        ((GridView) zone.findViewById(R.id.product_list_gv)).performItemClick(null, 1, 1);
        zone.payButton.performClick();
        ConfirmPayActivity confirm = next(ConfirmPayActivity.class);
        // The number picker is the container's first child; its increment button carries the tag
        // "+".
        ViewGroup picker = (ViewGroup) ((ViewGroup) confirm.findViewById(R.id.number_picker_container)).getChildAt(0);
        View plus = picker.findViewWithTag("+");
        plus.performClick();
        plus.performClick();
        // Two increments raise the quantity from 1 to 3, and 3 × 12.00 gives the 36.00 total.
        assertEquals("合计：36.00", confirm.totalView.getText().toString());

        confirm.findViewById(R.id.submit_confirm_pay_btn).performClick();
        PayActivity cashier = cashier();
        assertEquals("￥36.00", text(cashier.getWindow().getDecorView(), ResourceUtils.getId(cashier, "fanwei_amount")));
        cashier.findViewById(ResourceUtils.getId(cashier, "fanwei_close_cashier_layout")).performClick();
        assertEquals("已取消支付!", toast());
        // Cancelling at the cashier leaves the confirm page open.
        assertFalse(confirm.isFinishing());

        // the order list, a page at a time, newest first: the order still waits for payment
        zone.titleBar.getTextView(5).performClick();
        OrderListActivity list = next(OrderListActivity.class);
        waitFor(() -> list.adapter.getCount() == 20);
        ListView rows = list.refreshListView.getRefreshableView();
        // Scrolling to the 20th row puts the list at its end, so the upward drag from y 400 to 100
        // asks for the next page.
        rows.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list.refreshListView, 400, 100);
        waitFor(() -> list.adapter.getCount() == 21);
        // Position 0 is the newest order, the one just created.
        JSONObject order = (JSONObject) list.adapter.getItem(0);
        View row = list.adapter.getView(0, null, rows);
        assertEquals("120书币 36.00 3 等待付款", text(row, R.id.ordertitle_oli_tv) + " " + text(row, R.id.orderprice_oli_tv) + " "
                + text(row, R.id.count_oli_tv) + " " + text(row, R.id.ordertv_oli_tv));

        // repay opens the cashier for the same order; cancelled, the list reloads
        row.findViewById(R.id.order_action_oli_tv).performClick();
        PayActivity again = cashier();
        assertEquals("￥36.00", text(again.getWindow().getDecorView(), ResourceUtils.getId(again, "fanwei_amount")));
        // Marks the order paid on the server through its test endpoint while the cashier is open,
        // so the reload after cancelling returns the paid state.
        assertNotNull(StubServer.get("http://localhost/_test/order_paid?order_id=" + order.optString("ordernum")));
        again.findViewById(ResourceUtils.getId(again, "fanwei_close_cashier_layout")).performClick();
        assertEquals("已取消支付!", toast());
        // Cancelling reloads the list from its first page, which again holds 20 rows.
        waitFor(() -> list.adapter.getCount() == 20);
        row = list.adapter.getView(0, null, rows);
        assertEquals("支付成功", text(row, R.id.ordertv_oli_tv));
        assertEquals(Color.GREEN, ((TextView) row.findViewById(R.id.ordertv_oli_tv)).getCurrentTextColor());
        // A paid order shows green status text and hides its action with INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.order_action_oli_tv).getVisibility());
    }

    @Test
    public void anAlipayPaidAnswerClosesTheConfirmPage() {
        PaySeActivity zone = payZone("1003");
        ((GridView) zone.findViewById(R.id.product_list_gv)).performItemClick(null, 0, 0);
        zone.payButton.performClick();
        ConfirmPayActivity confirm = next(ConfirmPayActivity.class);
        confirm.findViewById(R.id.submit_confirm_pay_btn).performClick();
        PayActivity cashier = cashier();
        // answerNextPaid is called before the tap so that payment answers paid, and the toast and
        // finished confirm page follow from it.
        PayTask.answerNextPaid();
        cashier.findViewById(ResourceUtils.getId(cashier, "fanwei_ali")).performClick();
        assertEquals("支付成功!", toast());
        assertTrue(confirm.isFinishing());
    }

    /**
     * Presses at fromY, moves in ten equal steps 10 ms apart, and lifts at 120 ms; from 400 to 100
     * the moves land at 370, 340 and so on down to 100. dispatchTouchEvent lets parent views
     * intercept the gesture.
     */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void withoutNetworkTheOrderListSaysSoAndReloadsFromItsOverlay() {
        PreferencesUtil.putData("uid", "1004");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertEquals("网络不可用，请检查网络后重试", toast());
        // The offline list shows an overlay with id ok that retries when tapped.
        View overlay = list.findViewById(R.id.ok);
        assertNotNull(overlay);

        shadowOf(cm).setActiveNetworkInfo(online);
        overlay.performClick();
        // Back online, the retry loads uid 1004's history, which is empty, giving the no-records
        // toast.
        assertEquals("没有充值记录", toast());
    }

    @Test
    public void noProductsOrABadProductLeaveThePayScreensStanding() throws Exception {
        // Built on its own, not through MainActivity, so the price callbacks can be fed directly.
        PaySeActivity zone = Robolectric.buildActivity(PaySeActivity.class).setup().get();
        // An empty data array and an answer with no data field must both leave the screen running
        // with the pay button disabled.
        new PayPriceCallback(zone).onSuccess(new JSONObject("{\"status\":1,\"msg\":\"ok\",\"data\":[]}"));
        new PayPriceCallback(zone).onSuccess(new JSONObject("{\"status\":1,\"msg\":\"ok\"}"));
        assertFalse(zone.payButton.isEnabled());

        // A data extra that is not a JSON object, and no extra at all, each make
        // ConfirmPayActivity finish itself during setup.
        for (Intent bad : new Intent[] {new Intent().putExtra("data", "12.00"), new Intent()}) {
            assertTrue(Robolectric.buildActivity(ConfirmPayActivity.class, bad).setup().get().isFinishing());
        }
    }
}
