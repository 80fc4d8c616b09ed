/*
 * Covers the shelf cells of BookListAdapter and the picture pager of MessageMainActivity. A single
 * book whose text file exists under bookDownloadDir shows its downloaded icon. When the same cell
 * view is then reused at position 0 of the emptied list, it must switch to the trailing more cell.
 * Detail 31 loads two pictures, and a tap on a pager page starts PhotoActivity with both of them.
 */
package com.quanevan.explorers.activity.book;

import static com.quanevan.explorers.activity.book.BookTestSupport.login;
import static com.quanevan.explorers.activity.book.BookTestSupport.started;
import static com.quanevan.explorers.activity.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.ixletro.engine.imagetools.moader.PhotoActivity;
import com.quanevan.explorers.R;
import com.quanevan.explorers.adapter.BookListAdapter;
import com.quanevan.explorers.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Adapters shared by the screens: the shelf grid's trailing cell, the banner's tapped position. */
@RunWith(RobolectricTestRunner.class)
public class SharedAdaptersTest {

    @Test
    public void shelfCellsAndBannerTap() throws IOException {
        ArrayList<Map<String, String>> books = new ArrayList<>();
        Map<String, String> book = new HashMap<>();
        book.put("book_name", "山居笔记");
        books.add(book);
        // Creating an empty file with the book's name is enough for its cell to show the
        // downloaded icon.
        new File(StoragePaths.bookDownloadDir + "山居笔记.txt").createNewFile();
        BookListAdapter adapter = new BookListAdapter(RuntimeEnvironment.getApplication(), books);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View cell = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.downloadedIcon).getVisibility());
        // the same cell reused for an empty shelf's only cell, the "more" one
        books.clear();
        // The earlier cell is passed back in as the view to reuse, so visibilities left over from
        // the book cell must be reset.
        adapter.getView(0, cell, parent);
        assertEquals(View.GONE, cell.findViewById(R.id.itemLayout).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.moreLayout).getVisibility());

        login("1001");
        MessageMainActivity detail = Robolectric.buildActivity(MessageMainActivity.class,
                new Intent().putExtra("id", "31")).setup().get();
        // The page list fills asynchronously, so the test waits for both pictures.
        waitFor(() -> detail.picList.size() == 2);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Moving to item 1 makes the pager lay out the second page. The last child is tapped
        // because it is the most recently added page.
        pager.setCurrentItem(1);
        waitFor(() -> pager.getChildCount() > 1);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Intent preview = started(PhotoActivity.class);
        // The preview receives every picture, not only the tapped one.
        assertEquals(2, preview.getStringArrayListExtra("data").size());
    }
}
