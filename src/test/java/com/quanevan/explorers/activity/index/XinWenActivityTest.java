/*
 * Exercises the news channel screen XinWenActivity and the article pager NewsXqActivity that it
 * opens. channel() builds the screen with the tilte, type and tag extras. page() picks the pager
 * child whose first title matches, instead of relying on the order of the children. One test taps
 * an article in the second group and checks the started intent's current, title, url and array
 * extras. It then opens the pager at that index, swipes to another article, and presses back so
 * that a web view steps back through its history. A book channel opens IntroActivity, a failed
 * request shows the empty view, and being offline with nothing cached shows the network error
 * toast.
 */
package com.quanevan.explorers.activity.index;

import static com.quanevan.explorers.TestLoop.online;
import static com.quanevan.explorers.TestLoop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixletro.engine.viewdao.dialog.LoadingDialog;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.activity.book.IntroActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.view.ImageViewPagerLoading;
import com.quanevan.explorers.view.NewsViewPagerLoading;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XinWenActivityTest {

    static XinWenActivity channel(String title, String tag) {
        // type is always 1, and only the title and tag vary between channels.
        Intent intent = new Intent().putExtra("tilte", title).putExtra("type", "1").putExtra("tag", tag);
        return Robolectric.buildActivity(XinWenActivity.class, intent).setup().get();
    }

    /** The shown page of the pager whose first title is title1. */
    static View page(ViewPager pager, String title1) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages are matched by the text of their first title view, since a pager may keep its
            // pages as children in any order.
            if (title1.equals(((TextView) pager.getChildAt(i).findViewById(R.id.title1)).getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        // Failing here reports which page was missing instead of returning null.
        throw new AssertionError("no page " + title1);
    }

    @Test
    public void aTapOpensTheShownGroupsArticleInThePager() throws Exception {
        StubServer.ensureStarted();
        XinWenActivity news = channel("头条", "toutiao");
        ViewPager groups = ((ImageViewPagerLoading) news.findViewById(R.id.pager_news)).getViewPager();
        // The adapter is set only after the request returns, so the wait covers both the adapter
        // and its two laid-out groups.
        until(() -> groups.getAdapter() != null && groups.getChildCount() == 2);
        assertEquals(2, groups.getAdapter().getCount());
        // Showing group 1 lays out its page, so its items can then be clicked.
        groups.setCurrentItem(1);
        page(groups, "青年创业大赛报名").findViewById(R.id.item2Layout).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        // The tapped article is index 2 of the list handed on in the array extra, and its title
        // and url come with it.
        assertEquals(2, open.getIntExtra("current", -1));
        assertEquals("部分线路票价下调", open.getStringExtra("title"));
        assertTrue(open.getStringExtra("url").endsWith("/news.html?id=113"));

        NewsXqActivity articles = Robolectric.buildActivity(NewsXqActivity.class, open).setup().get();
        ViewPager pages = ((NewsViewPagerLoading) articles.findViewById(R.id.vp_author_book)).getViewPager();
        // The article pager holds six entries and opens on the index given by current.
        assertEquals(6, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        // Selecting page 3 updates the text view synchronously, with no wait needed.
        pages.setCurrentItem(3);
        assertEquals("周五晚间开放至九点", ((TextView) articles.findViewById(R.id.txtNewsCont)).getText().toString());
        // the shown article's history as a device's web view keeps it (it and a link followed on
        // it), then back: that page goes back
        String shownUrl = new JSONArray(open.getStringExtra("array")).getJSONObject(3).getString("content");
        WebView shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            WebView web = (WebView) pages.getChildAt(i).findViewById(R.id.wv_content);
            // Each page's web view is compared with that url, and a match is kept while the loop
            // goes on.
            shown = shownUrl.equals(web.getUrl()) ? web : shown;
        }
        // Two history entries are pushed, so a back press has one page to go back to.
        shadowOf(shown).pushEntryToHistory(shownUrl);
        shadowOf(shown).pushEntryToHistory(shownUrl + "&page=2");
        articles.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is handled by the shown web view, which returns to the article's own url.
        assertEquals(shownUrl, shown.getUrl());

        XinWenActivity books = channel("小说推荐", "xiaoshuo");
        ViewPager shelf = ((ImageViewPagerLoading) books.findViewById(R.id.pager_news)).getViewPager();
        // The book channel lays out a single page, whose first item starts IntroActivity with book
        // id 11.
        until(() -> shelf.getChildCount() == 1);
        shelf.getChildAt(0).findViewById(R.id.item0Layout).performClick();
        Intent book = shadowOf(books).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("11", book.getStringExtra("bookid"));
    }

    @Test
    public void theFirstArticleTappedShowsItsTextAtOnceAndASwipeMovesThePagersPosition() {
        StubServer.ensureStarted();
        XinWenActivity news = channel("头条", "toutiao");
        ViewPager groups = ((ImageViewPagerLoading) news.findViewById(R.id.pager_news)).getViewPager();
        until(() -> groups.getChildCount() == 2);
        page(groups, "城市新开三座图书馆").findViewById(R.id.item0Layout).performClick();
        NewsXqActivity articles = Robolectric.buildActivity(NewsXqActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        // the loading dialog closes when the host's web view has fetched the article's page
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        until(() -> !loading.isShowing());
        TextView text = (TextView) articles.findViewById(R.id.txtNewsCont);
        assertEquals("三座新馆本周起免费开放", text.getText().toString());
        ((NewsViewPagerLoading) articles.findViewById(R.id.vp_author_book)).getViewPager().setCurrentItem(1);
        // lastPosition is a static field that the swipe updates along with the shown text.
        assertEquals(1, NewsViewPagerLoading.lastPosition);
        assertEquals("为期一周的读书活动今日开幕", text.getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheEmptyView() {
        // BASE_URL points to a port with no listener, and finally calls ApiUrls.rebuildUrls
        // whatever the outcome.
        ApiUrls.BASE_URL = "http://localhost:9/index.php?m=index&v=";
        try {
            XinWenActivity news = channel("体育", "tiyu");
            until(() -> news.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        } finally {
            ApiUrls.rebuildUrls();
        }
    }

    @Test
    public void offlineWithNothingCachedTheChannelSaysSo() {
        // Offline, and without StubServer started, the channel shows the network error toast
        // during setup.
        online(false);
        XinWenActivity news = channel("娱乐", "yule");
        assertEquals(news.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
