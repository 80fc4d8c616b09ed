/*
 * Builds a storage path and queries packages. buildStoragePath picks a root, creates the directory
 * and appends the file name; the package helpers ask PackageManager about an installed app or an
 * APK file. The version helpers return the text "INVALID_PACKAGE_NAME" instead of throwing when
 * the input is empty or the package cannot be found.
 */
package com.nordetia.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;

import java.io.File;

public class FileAndPackageUtil {

	/**
	 * 构造存储路径
	 */
	public static String buildStoragePath(String dir, String file) {

		String tempPath = "";
		// External storage is used only when mounted; otherwise the app's own files directory is used.
		// Example: dir "a", file "b.txt" gives <root>/a/b.txt. The result of mkdirs is not
		// checked.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPath = Environment.getExternalStorageDirectory().getPath() + File.separator + dir;
			File cacheDir = new File(tempPath);
			cacheDir.mkdirs();
			tempPath = tempPath + File.separator + file;
		} else {
			tempPath = ResourceUtils.getApplication().getFilesDir().getPath() + File.separator + dir;
			File cacheDir = new File(tempPath);
			cacheDir.mkdirs();
			tempPath = tempPath + File.separator + file;
		}
		return tempPath;
	}

	/**
	 * 判断包名为packageName的app是否安装在系统中
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {

		// A null or empty name returns false without asking PackageManager.
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			// getApplicationInfo throws NameNotFoundException for an unknown package, which maps
			// to false.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			return info != null;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 获得包名为packageName的app的版本名称
	 */
	public static String getAppVersionName(Context context, String packageName) {

		if (packageName == null || "".equals(packageName)) {
			return "INVALID_PACKAGE_NAME";
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			// GET_UNINSTALLED_PACKAGES lets the lookup also find packages that were removed but
			// still have their data kept.
			pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return pi == null ? "INVALID_PACKAGE_NAME" : pi.versionName;
		} catch (NameNotFoundException e) {
			return "INVALID_PACKAGE_NAME";
		}
	}

	/**
	 * 获得路径为filepath的apk的版本名称
	 */
	public static String getArchiveVersionName(Context context, String filepath) {

		if (filepath == null || "".equals(filepath)) {
			return "INVALID_PACKAGE_NAME";
		}
		File desFile = new File(filepath);
		// The file must exist before it is parsed; a missing path returns the sentinel directly.
		if (!desFile.exists()) {
			return "INVALID_PACKAGE_NAME";
		}

		PackageManager pm = context.getPackageManager();
		// getPackageArchiveInfo returns null for a file it cannot read as a package, so the
		// sentinel stays in place.
		PackageInfo packinfo = pm.getPackageArchiveInfo(filepath, PackageManager.GET_ACTIVITIES);
		String versionName = "INVALID_PACKAGE_NAME";
		if (packinfo != null) {
			versionName = packinfo.versionName;
		}
		return versionName;
	}
}
