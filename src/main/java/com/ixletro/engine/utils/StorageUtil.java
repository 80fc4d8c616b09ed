package com.ixletro.engine.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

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

	/**
	 * 递归删除文件，或目录及其下所有文件和子目录
	 *
	 * @param file 将要删除的文件或目录
	 */

	public static void deleteFile(File file) {
		// A missing path is ignored. Delete results are not checked, so a failed deletion passes
		// silently.
		if (file.exists()) {//判断文件是否存在
			if (file.isFile()) {//判断是否是文件
				file.delete();//删除文件
			} else if (file.isDirectory()) {//否则如果它是一个目录
				File[] files = file.listFiles();//声明目录下所有的文件 files[];
				// listFiles returns null on an I/O error. Deleting the directory itself is still
				// attempted.
				if (files == null || files.length == 0) {
					file.delete();
					return;
				}
				for (File f : files) {                //遍历目录下所有的文件
					deleteFile(f);                   //把每个文件用这个方法进行迭代
				}
				// Removed only after its children, because a non-empty directory cannot be
				// deleted.
				file.delete();//删除文件夹
			}
		}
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
