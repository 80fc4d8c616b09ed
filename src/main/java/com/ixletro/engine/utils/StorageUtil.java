package com.ixletro.engine.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.ixletro.engine.picker.PhotoPickActivity;

import java.io.File;

/**
 * 存储工具
 */
public class StorageUtil {

	/** 外部存储根目录，以 "/" 结尾 */
	public static String getExternalStorageRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	public static String getRootPath() {
		return getExternalStorageRoot();
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 删除文件或整个目录 */
	public static void deleteFile(File file) {
		PhotoPickActivity.deleteRecursively(file);
	}

	/** Uri 对应的文件路径：file:// 直接取，content:// 经 MediaStore 的 _data 列；查不到为 null */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			String id = DocumentsContract.getDocumentId(uri).split(":")[1];
			uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
		}
		if (!"content".equalsIgnoreCase(uri.getScheme())) {
			return null;
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
		} finally {
			cursor.close();
		}
	}
}
