package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the system media provider (authority "media", MediaStore.Images), which a host
 * without one (Robolectric) lacks. On each query it indexes the JPEG and PNG files under external
 * storage into an in-memory table, as the media scanner does, and answers the query from that
 * table: any projection, selection and sort order over the images columns, and a row by id for
 * content://media/external/images/media/ID; scan_file answers a file's content uri, and such a uri
 * opens its file (a camera writes a capture there). Register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT,"
                + " mime_type TEXT, longitude REAL, bucket_id TEXT, bucket_display_name TEXT, date_modified INTEGER)");
        return true;
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f);
            } else {
                scanFile(f);
            }
        }
    }

    private void scanFile(File f) {
        String name = f.getName().toLowerCase();
        if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
            File dir = f.getParentFile();
            ContentValues row = new ContentValues();
            row.put("_data", f.getPath());
            row.put("_display_name", f.getName());
            row.put("mime_type", name.endsWith(".png") ? "image/png" : "image/jpeg");
            row.put("bucket_id", String.valueOf(dir.getPath().toLowerCase().hashCode()));
            row.put("bucket_display_name", dir.getName());
            row.put("date_modified", f.lastModified() / 1000);
            if (db.update("images", row, "_data=?", new String[]{f.getPath()}) == 0) {
                db.insert("images", null, row);
            }
        }
    }

    private void index() {
        scan(Environment.getExternalStorageDirectory());
        // Rows keep their ids while their files exist; rows of deleted files go.
        Cursor all = db.query("images", new String[]{"_data"}, null, null, null, null, null);
        while (all.moveToNext()) {
            if (!new File(all.getString(0)).exists()) {
                db.delete("images", "_data=?", new String[]{all.getString(0)});
            }
        }
        all.close();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        index();
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            String byId = "_id=" + ContentUris.parseId(uri);
            selection = selection == null ? byId : "(" + selection + ") AND " + byId;
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * MediaStore.scanFile (method "scan_file", arg = the file's path), which Android runs on a
     * file:// EXTRA_OUTPUT of a capture intent: indexes the file and answers its content uri.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return null;
        }
        index();
        scanFile(new File(arg));
        Bundle out = new Bundle();
        Cursor row = db.query("images", new String[]{"_id"}, "_data=?", new String[]{arg}, null, null, null);
        if (row.moveToFirst()) {
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0)));
        }
        row.close();
        return out;
    }

    /** The file of an image's content uri, opened in the given mode (as a camera writes its shot). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor row = query(uri, new String[]{"_data"}, null, null, null);
        try {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            row.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
