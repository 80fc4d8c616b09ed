/*
 * Checks the info bar screens against StubServer. MessageActivity lists entries and has a city
 * popup whose rows retitle the bar and reload the list. MessageMainActivity shows one entry by id,
 * with a price notice that buys the entry's contact details. The first test buys entry 31 and then
 * finds it under the purchased list, reached through the popup's first row. The other tests cover
 * an empty city, too few coins for entry 32, a reply without pictures fed straight to
 * MessageDetailCallback, and a detail opened while logged out.
 */
package com.quanevan.explorers.activity.book;

import static com.quanevan.explorers.activity.book.BookTestSupport.login;
import static com.quanevan.explorers.activity.book.BookTestSupport.started;
import static com.quanevan.explorers.activity.book.BookTestSupport.toast;
import static com.quanevan.explorers.activity.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixletro.engine.viewdao.refresh.PullToRefreshListView;
import com.quanevan.explorers.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The info bar: list by city, detail, contacts bought with coins. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** Taps row position of list as a user does. */
    static void tap(ListView list, int position) {
        // A fresh row view is built from the adapter and passed along with the position as both
        // position and id, so item-click listeners receive the same values a real tap gives.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static MessageMainActivity detail(String id) {
        return Robolectric.buildActivity(MessageMainActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void listPickCityOpenAndBuyContacts() {
        login("1001");
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> list.listings.size() == 3);
        // Popup row 2 retitles the bar at once, while the list reloads asynchronously, down to one
        // entry.
        tap((ListView) list.adtSelectPopup.getContentView().findViewById(R.id.listview), 2);
        assertEquals("信息吧-北京", list.titleBar.getTextView(3).getText().toString());
        waitFor(() -> list.listings.size() == 1);
        // The pull-to-refresh wrapper holds the real ListView, which is the one tapped.
        tap(((PullToRefreshListView) list.findViewById(R.id.my_book_ad_list)).getRefreshableView(), 0);
        Intent open = started(MessageMainActivity.class);
        assertEquals("31", open.getStringExtra("id"));

        MessageMainActivity detail = Robolectric.buildActivity(MessageMainActivity.class, open).setup().get();
        waitFor(() -> detail.priceNoticeView.getText().length() > 0);
        assertEquals("10金币索取联系方式", detail.priceNoticeView.getText().toString());
        // The contact text stays invisible until the price notice is clicked and the purchase
        // succeeds.
        assertEquals(View.INVISIBLE, detail.contactText.getVisibility());
        detail.priceNoticeView.performClick();
        assertEquals("信息获取成功", toast());
        assertEquals(View.VISIBLE, detail.contactText.getVisibility());
        // the bought one is now in 我的妞
        ListView cities = list.adtSelectPopup.getContentView().findViewById(R.id.listview);
        // Row 1 first brings back the three-entry list, so the later drop to one entry can only
        // come from row 0's reload.
        tap(cities, 1);
        waitFor(() -> list.listings.size() == 3);
        tap(cities, 0);
        waitFor(() -> list.listings.size() == 1);
        assertEquals("我的妞", list.titleBar.getTextView(3).getText().toString());
        assertEquals("31", list.listings.get(0).optString("id"));
    }

    @Test
    public void aCityWithNoEntriesListsNone() {
        login("1001");
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // This test waits on the adapter's count rather than the listings field.
        waitFor(() -> list.adapter.getCount() == 3);
        tap((ListView) list.adtSelectPopup.getContentView().findViewById(R.id.listview), 5);
        assertEquals("信息吧-深圳", list.titleBar.getTextView(3).getText().toString());
        waitFor(() -> list.adapter.getCount() == 0);
        // waitFor gives up after 10 s without failing, so the empty count is asserted again to
        // make a timeout fail the test.
        assertEquals(0, list.adapter.getCount());
    }

    @Test
    public void tooFewCoinsAndNoLoginAreTold() throws Exception {
        login("1001");
        MessageMainActivity detail = detail("32");
        waitFor(() -> detail.priceNoticeView.getText().length() > 0);
        detail.priceNoticeView.performClick();
        assertEquals("金币不足，请先充值", toast());
        // an answer for a listing without pictures
        new MessageDetailCallback(detail).onSuccess(new JSONObject().put("data", new JSONObject().put("title", "无图")));
        assertEquals("无图", detail.titleBar.getTextView(3).getText().toString());
        login(null);
        // Logged out, the detail screen toasts during setup, and the toast is read without any
        // further steps.
        detail("33");
        assertEquals("请登录后使用", toast());
    }
}
