/*
 * Measures and clears the app's cache locations: the internal cache, the external cache and the
 * StoragePaths app root, the last two only while external storage is mounted. getTotalCacheSize
 * sums recursive sizes through getFolderSize and formats the total with formatSize. clearAppCache
 * deletes the same locations.
 */
package com.quanevan.explorers.util;

import android.content.Context;
import android.os.Environment;

import com.ixletro.engine.utils.StorageUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * @ClassName: CacheUtils
 * @Description: 缓存处理
 */
public class CacheUtils {

	/**
	 * @Title: getFolderSize
	 * @Description: 获取目录文件大小
	 * @param dir
	 * @return long
	 */
	public static long getFolderSize(File dir) {
		// Recursive total of file lengths.
		long size = 0;
		try {
			// listFiles returns null for a non-directory or an I/O error. The resulting exception
			// is caught, so that folder contributes what was summed so far, usually 0.
			File[] fileList = dir.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * @Title: formatSize
	 * @Description: 格式化单位
	 * @param size
	 * @return String
	 */
	public static String formatSize(double size) {
		// Each step divides by 1024 until the value drops below 1. For example, 1536 gives
		// kiloByte 1.5 and then "1.50KB", while 500 stays "500.0Byte" because the double is
		// concatenated directly.
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return size + "Byte";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Double.toString gives the short decimal form, so HALF_UP rounding applies to that
			// text rather than the exact binary value.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraByte = gigaByte / 1024;
		if (teraByte < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraByte);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	/**
	 * @Title: getTotalCacheSize
	 * @Description: 获取缓存总大小
	 * @param context
	 * @return String
	 */
	public static String getTotalCacheSize(Context context) {
		long cacheSize = getFolderSize(context.getCacheDir());
		// External locations are counted only while storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheSize += getFolderSize(context.getExternalCacheDir());
			File appRootDir = new File(StoragePaths.appRootDir);
			// The app root is added only if it exists, since getFolderSize on a missing folder
			// contributes nothing.
			if (appRootDir.exists())
				cacheSize += getFolderSize(appRootDir);
		}
		return formatSize(cacheSize);
	}

	/**
	 * @Title: clearAppCache
	 * @Description: 清除缓存
	 * @param context
	 * @return void
	 */
	public static void clearAppCache(Context context) {
		// Deletes the cache directory's contents and the directory itself.
		deleteRecursively(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteRecursively(context.getExternalCacheDir());
            // The app root is removed through StorageUtil.deleteFile, not through
            // deleteRecursively.
            StorageUtil.deleteFile(new File(StoragePaths.appRootDir));
		}
	}

	/**
	 * @Title: deleteRecursively
	 * @Description: 删除文件目录
	 * @param dir
	 * @return boolean
	 */
	private static boolean deleteRecursively(File dir) {
		// Children are deleted first because File.delete fails on a non-empty directory. The first
		// failure stops the walk and returns false.
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
}
