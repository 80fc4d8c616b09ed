package com.quanevan.explorers.book.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local books database: table mybook holds one row per book file (path), whether it is the one
 * being read (now), its type and its ready mark.
 */
public class BookDatabase extends SQLiteOpenHelper {

    public BookDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mybook (path TEXT, now INTEGER, type INTEGER, ready TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
