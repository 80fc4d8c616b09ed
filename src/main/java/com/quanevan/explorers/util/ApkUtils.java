package com.quanevan.explorers.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

import java.io.File;

/**
 * Static helpers around APK packages: opening the system installer for a file, checking whether a
 * package is installed, reading the package name inside an archive, and launching an installed
 * app.
 */
public class ApkUtils {

	// 安装apk文件
	public static void installApk(Context context, File apkFile) {
		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity;
			// the cast below still requires a ContextWrapper.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			((ContextWrapper) context).startActivity(intent);
		} else {
			ToastUtil.showVibratingToast("安装文件不存在");
		}
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		// Null or empty names return false without asking PackageManager.
		if (StringUtils.isEmpty(packageName)) {
			return false;
		}
		boolean isInstalled;
		try {
			PackageManager pm = context.getPackageManager();
			// GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
			// data.
			ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			if (info == null) {
				isInstalled = false;
			} else {
				isInstalled = true;
			}
		} catch (PackageManager.NameNotFoundException ignored) {
			isInstalled = false;
		}
		return isInstalled;
	}

	public static String getArchivePackageName(Context context, File apkFile) {
		PackageManager packageManager = context.getPackageManager();

		// getPackageArchiveInfo returns null when the file cannot be parsed as a package, which
		// yields null here.
		PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
		if (packageInfo == null) {
			return null;
		}
		return packageInfo.applicationInfo.packageName;
	}

	public static void launchApp(Context context, String packageName) {
		// Any exception from looking up or starting the launch intent is caught and shown as a
		// long "not installed" toast.
		try {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			context.startActivity(intent);
		} catch (Exception exception) {
			Toast.makeText(context, "没有安装", Toast.LENGTH_LONG).show();
		}
	}

}
