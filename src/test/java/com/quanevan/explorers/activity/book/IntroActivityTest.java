/*
 * Exercises IntroActivity with user 1001 logged in. The book's name loads asynchronously, and
 * adding to or removing from the shelf answers with alert dialogs. Caching writes the book's text
 * under bookDownloadDir, and the Read screen opened from the intro's intent pages, bookmarks and
 * saves its position in its own preferences. Removing the book from the shelf must clear both the
 * saved keys and the bookmarks stored for that file path, so the steps run in the order shelve,
 * cache, read, remove. A book without text still leaves an empty file but is not opened.
 */
package com.quanevan.explorers.activity.book;

import static com.quanevan.explorers.activity.book.BookTestSupport.dialog;
import static com.quanevan.explorers.activity.book.BookTestSupport.login;
import static com.quanevan.explorers.activity.book.BookTestSupport.started;
import static com.quanevan.explorers.activity.book.BookTestSupport.toast;
import static com.quanevan.explorers.activity.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.book.db.BookActionHelper;
import com.quanevan.explorers.book.ui.Read;
import com.quanevan.explorers.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Book intro: shelf add/remove, the GBK download, the reader's position and bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Builds the intro through its whole setup, with the book id as the only extra.
     */
    static IntroActivity intro(String bookid) {
        return Robolectric.buildActivity(IntroActivity.class,
                new Intent().putExtra("bookid", bookid)).setup().get();
    }

    @Test
    public void shelveCacheReadMarkAndRemove() {
        login("1001");
        IntroActivity a = intro("11");
        // The name arrives from the server, so the test waits for non-empty text before comparing
        // it.
        waitFor(() -> a.nameView.getText().length() > 0);
        assertEquals("春江夜话", a.nameView.getText().toString());
        assertEquals(View.VISIBLE, a.readButton.getVisibility());
        a.addshelf(null);
        dialog("已添加至我的书架！");
        // The cache button is visible once the book has been shelved.
        assertEquals(View.VISIBLE, a.cacheButton.getVisibility());
        a.read(null);
        // Read is started before the book is cached, and the path extra already names the file
        // that CacheBook then writes.
        Intent open = started(Read.class);
        // the book read is on the host's SD card, as on a device
        a.CacheBook(null);
        assertEquals("已缓存!", toast());
        String path = StoragePaths.bookDownloadDir + "春江夜话.txt";
        assertEquals(path, open.getStringExtra("path"));
        ActivityController<Read> reader = Robolectric.buildActivity(Read.class, open).setup();
        TextView page = reader.get().findViewById(R.id.read_content);
        assertTrue(page.getText().toString().startsWith("第一章 夜雨"));
        reader.get().nextPage(null);
        // On the sample text, the first page is already the last one, so the reader only toasts.
        assertEquals("已经是最后一页", toast());
        reader.get().addMark(null);
        reader.get().showMarks(null);
        // The marks list is taken from the latest dialog, the one showMarks opened, and it holds
        // the single mark just added.
        ListView marks = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(1, marks.getCount());
        // Pausing the reader stores its position. The keys are the book's file path followed by a
        // suffix, such as jumpPage here and count below.
        reader.pause();
        SharedPreferences positions = a.getSharedPreferences(Read.PREFS, Context.MODE_PRIVATE);
        assertEquals(1, positions.getInt(path + "jumpPage", 0));

        a.delshelf(null);
        dialog("已从书架移除！");
        // Removing the book from the shelf drops the path's count key and its bookmarks.
        assertFalse(positions.contains(path + "count"));
        assertTrue(new BookActionHelper(a).getMarks(path).isEmpty());
    }

    @Test
    public void aBookWithoutTextIsNotOpened() {
        login("1001");
        // Book 14 has no text: reading it toasts, yet an empty file with its name is still
        // created.
        IntroActivity a = intro("14");
        waitFor(() -> a.nameView.getText().length() > 0);
        a.read(null);
        assertEquals("没有该书籍", toast());
        assertTrue(new File(StoragePaths.bookDownloadDir + "空书.txt").exists());
    }
}
