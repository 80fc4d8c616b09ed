/*
 * Tests the book screens against the stub server, using BookTestSupport for login, started
 * intents, toasts and waiting. The first test goes from an empty shelf to the book city, whose hot
 * tab (RecommendActivity as "Activity1") and category tab (ClassifyActivity as "Activity2") live
 * in its LocalActivityManager, then from a tag to CategoryActivity results and from a result to
 * IntroActivity. The second points the static ApiUrls.apiPrefixUrl at an unreachable address to
 * see each screen's failure toast, restoring it in finally. The third checks the search history
 * and the toast for an empty result.
 */
package com.quanevan.explorers.activity.book;

import static com.quanevan.explorers.activity.book.BookTestSupport.login;
import static com.quanevan.explorers.activity.book.BookTestSupport.started;
import static com.quanevan.explorers.activity.book.BookTestSupport.toast;
import static com.quanevan.explorers.activity.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The shelf, the book city's two tabs (hot books, categories with their tags), search, results. */
@RunWith(RobolectricTestRunner.class)
public class BookCityTest {

    @Test
    public void fromTheEmptyShelfThroughCategoriesToResults() {
        // User 1003 has no books on the shelf.
        login("1003");
        MyBookShelfActivity shelf = Robolectric.buildActivity(MyBookShelfActivity.class).setup().get();
        assertEquals("您的书架还有没书哦，赶紧添加吧~", toast());
        GridView grid = shelf.findViewById(R.id.my_book_grid);
        // Even with no books, the shelf grid has one item; tapping it opens the book city.
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        // Each next screen is built from the intent the previous one started.
        BookCityActivity city = Robolectric.buildActivity(BookCityActivity.class, started(BookCityActivity.class)).setup().get();
        RecommendActivity hot = (RecommendActivity) city.getLocalActivityManager().getActivity("Activity1");
        waitFor(() -> hot.items.size() == 2);
        assertEquals("春江夜话", hot.items.get(0).get("book_name"));

        ((RadioButton) city.findViewById(R.id.all_books)).setChecked(true);
        ClassifyActivity kinds = (ClassifyActivity) city.getLocalActivityManager().getActivity("Activity2");
        waitFor(() -> kinds.categories.size() == 2);
        // The category row is built straight from the adapter; a FrameLayout is enough as its
        // parent.
        View row = kinds.adapter.getView(0, null, new FrameLayout(kinds));
        GridView tags = row.findViewById(R.id.category_grid);
        tags.getAdapter().getView(0, null, tags).performClick();
        CategoryActivity results = Robolectric.buildActivity(CategoryActivity.class, started(CategoryActivity.class)).setup().get();
        assertEquals("小说分类", ((TextView) results.findViewById(R.id.title)).getText().toString());
        // The tag's results hold one book, whose id is "11".
        waitFor(() -> results.results.size() == 1);
        ListView list = results.findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        assertEquals("11", started(IntroActivity.class).getStringExtra("bookid"));
    }

    /** With the server unreachable, the shelf, both city tabs and the results say so. */
    @Test
    public void aFailedRequestIsTold() {
        login("1003");
        String api = ApiUrls.apiPrefixUrl;
        // apiPrefixUrl is static, so every request made inside the try goes to this address.
        ApiUrls.apiPrefixUrl = "http://127.0.0.1:9/index.php?m=index&v="; // nothing answers there
        try {
            // Only setup is needed; the failed request alone shows the toast.
            Robolectric.buildActivity(MyBookShelfActivity.class).setup();
            assertEquals("网络连接失败，请检查网络", toast());
            BookCityActivity city = Robolectric.buildActivity(BookCityActivity.class).setup().get();
            assertEquals("网络连接失败，请检查网络", toast());
            ((RadioButton) city.findViewById(R.id.all_books)).setChecked(true);
            assertEquals("网络连接失败，请检查网络", toast());
            // The intent has the same extras as the ones a search sends: where = search and a tag.
            Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("where", "search").putExtra("tag", "山居")).setup();
            assertEquals("网络连接失败，请检查网络", toast());
        } finally {
            // Restored so later tests reach the stub server again.
            ApiUrls.apiPrefixUrl = api;
        }
    }

    @Test
    public void searchKeepsItsHistoryAndAnEmptyResultIsTold() {
        login("1001");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText("山居");
        assertEquals("搜索", search.searchButton.getText().toString());
        search.searchButton.performClick();
        Intent find = started(CategoryActivity.class);
        assertEquals("山居", find.getStringExtra("tag"));
        // The history is kept under "searchname" as a list; after one search it holds just that
        // term.
        assertEquals(new ArrayList<>(Collections.singletonList("山居")), search.historyStore.getObject("searchname"));
        search.searchInput.setText("无此书");
        search.searchButton.performClick();
        // The second search's results screen is built to see what it does with no books.
        CategoryActivity none = Robolectric.buildActivity(CategoryActivity.class, started(CategoryActivity.class)).setup().get();
        assertEquals("搜索结果", ((TextView) none.findViewById(R.id.title)).getText().toString());
        assertEquals("没有找到相应的书籍", toast());
    }
}
