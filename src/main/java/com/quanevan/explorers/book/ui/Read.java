package com.quanevan.explorers.book.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.explorers.R;
import com.quanevan.explorers.book.db.BookActionHelper;
import com.quanevan.explorers.book.db.BookDatabase;
import com.quanevan.explorers.book.model.BookItem;
import com.quanevan.explorers.book.picker.BookListDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The txt reader: shows the GBK book file (extra "path") page by page. The reading position is
 * kept in the preferences PREFS under path+"begin" (offset of the page), path+"count" (length of
 * the text) and path+"jumpPage" (page number); bookmarks are kept in markhelper.
 */
public class Read extends Activity {
	public static final String PREFS = "bookread";
	/** Characters on one page. */
	static final int PAGE_SIZE = 800;

	String path;
	String text;
	int begin;
	private TextView contentView;
	private TextView progressView;
	private SharedPreferences prefs;
	private BookActionHelper marks;

	/** what 0 comes from the bookmark list with the picked bookmark's id in arg1. */
	final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			int mark = msg.what == 0 ? marks.getBegin(msg.arg1) : -1;
			if (mark >= 0) {
				begin = mark;
				showPage();
			}
			return true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read);
		path = getIntent().getStringExtra("path");
		((TextView) findViewById(R.id.read_title)).setText(getIntent().getCharSequenceExtra("bookname"));
		contentView = (TextView) findViewById(R.id.read_content);
		progressView = (TextView) findViewById(R.id.read_progress);
		try {
			text = new String(Files.readAllBytes(new File(path).toPath()), "GBK");
		} catch (IOException e) {
			Toast.makeText(this, "没有该书籍", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		begin = Math.min(prefs.getInt(path + "begin", 0), Math.max(0, text.length() - 1));
		marks = new BookActionHelper(this);
		// The book's row in mybook, for the reading flag the intro screen sets.
		SQLiteDatabase db = new BookDatabase(this, "mybook").getWritableDatabase();
		Cursor rows = db.query("mybook", null, "path=?", new String[] {path}, null, null, null);
		if (rows.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put("path", path);
			values.put("now", 1);
			values.put("type", 1);
			db.insert("mybook", null, values);
		}
		rows.close();
		db.close();
		showPage();
	}

	final int page() {
		return begin / PAGE_SIZE + 1;
	}

	final int pages() {
		return Math.max(1, (text.length() + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	final void showPage() {
		contentView.setText(text.substring(begin, Math.min(begin + PAGE_SIZE, text.length())));
		progressView.setText(page() + "/" + pages());
	}

	public void prevPage(View v) {
		if (begin == 0) {
			Toast.makeText(this, "已经是第一页", Toast.LENGTH_SHORT).show();
		} else {
			begin -= PAGE_SIZE;
			showPage();
		}
	}

	public void nextPage(View v) {
		if (page() >= pages()) {
			Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
		} else {
			begin += PAGE_SIZE;
			showPage();
		}
	}

	/** Marks the page shown; the bookmark's title is the page's first words. */
	public void addMark(View v) {
		String words = contentView.getText().toString().trim();
		marks.addMark(path, words.substring(0, Math.min(20, words.length())), begin, page(), pages());
		Toast.makeText(this, "已添加书签", Toast.LENGTH_SHORT).show();
	}

	public void showMarks(View v) {
		ArrayList<BookItem> list = marks.getMarks(path);
		if (list.isEmpty()) {
			Toast.makeText(this, "还没有书签", Toast.LENGTH_SHORT).show();
		} else {
			new BookListDialog(this, list, handler, android.R.style.Theme_Holo_Light_Dialog).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (prefs != null) {
			prefs.edit().putInt(path + "begin", begin).putInt(path + "count", text.length())
					.putInt(path + "jumpPage", page()).commit();
		}
	}
}
