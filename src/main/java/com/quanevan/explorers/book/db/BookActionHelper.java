/*
 * Stores bookmarks in one SQLite table, markhelper, in a database of the same name. addMark
 * inserts a row stamped with the current time, getMarks lists a book's rows as BookItem without
 * the offset, getBegin reads one row's offset by id, and deleteMark removes a row. Each method
 * opens the database and closes it before returning.
 */
package com.quanevan.explorers.book.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanevan.explorers.book.model.BookItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The bookmarks database: table markhelper holds one row per bookmark of a book file (path), with
 * the character offset (begin) of the marked page.
 */
public class BookActionHelper extends SQLiteOpenHelper {

	public BookActionHelper(Context context) {
		// Opens the database file markhelper at version 1; onCreate builds the table the first
		// time the database is opened.
		super(context, "markhelper", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE markhelper (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, title TEXT,"
				+ " begin INTEGER, progress INTEGER, total INTEGER, time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addMark(String path, String title, int begin, int progress, int total) {
		ContentValues values = new ContentValues();
		values.put("path", path);
		values.put("title", title);
		values.put("begin", begin);
		values.put("progress", progress);
		values.put("total", total);
		// The stamp pads every field, so the text order of time matches time order.
		values.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		SQLiteDatabase db = getWritableDatabase();
		db.insert("markhelper", null, values);
		db.close();
	}

	/** The bookmarks of the book at path, newest first. */
	public ArrayList<BookItem> getMarks(String path) {
		ArrayList<BookItem> marks = new ArrayList<BookItem>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query("markhelper", new String[] {"id", "title", "progress", "total", "time"},
				"path=?", new String[] {path}, null, null, "id DESC");
		while (c.moveToNext()) {
			marks.add(new BookItem(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getString(4)));
		}
		c.close();
		db.close();
		return marks;
	}

	/** The marked offset of bookmark id, or -1 if there is none. */
	public int getBegin(int id) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query("markhelper", new String[] {"begin"}, "id=?",
				new String[] {String.valueOf(id)}, null, null, null);
		int begin = c.moveToFirst() ? c.getInt(0) : -1;
		c.close();
		db.close();
		return begin;
	}

	public void deleteMark(int id) {
		SQLiteDatabase db = getWritableDatabase();
		// An id with no row deletes nothing.
		db.delete("markhelper", "id=?", new String[] {String.valueOf(id)});
		db.close();
	}
}
