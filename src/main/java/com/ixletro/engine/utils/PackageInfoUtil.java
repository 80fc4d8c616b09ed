/*
 * Reads this app's version name from the package manager and the device ID from the telephony
 * system service.
 */
package com.ixletro.engine.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Package工具
 * 
 */
public class PackageInfoUtil{
	
	/**
	 * 获取版本名
	 * 
	 * @return 版本名
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A package with no versionName yields the literal text "null"; a lookup failure
				// leaves the empty string set above.
				versionName = pi.versionName == null ? "null" : pi.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
}
