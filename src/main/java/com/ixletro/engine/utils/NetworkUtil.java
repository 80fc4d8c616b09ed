/*
 * Reads connectivity from the system ConnectivityManager and the carrier name from
 * TelephonyManager; every network check goes through activeInfo, and the methods without a context
 * parameter use the application context from JoyApplication.
 */
package com.ixletro.engine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixletro.engine.JoyApplication;

/**
 * 网络状态工具
 */
public class NetworkUtil {

	private static NetworkInfo activeInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service gives null, which every caller treats as no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** 有任一网络连通 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** 手机可上网（Wi-Fi 或移动网络均可） */
	public static boolean isMobileNetworkAvailable(Context context) {
		// Same test as isNetworkAvailable: any connected network counts, not only mobile data.
		return isNetworkAvailable(context);
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = activeInfo(context);
		// True only when the active network is connected and its type is TYPE_WIFI; a phone on
		// mobile data gives false.
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 当前网络类型名，如 WIFI / MOBILE；无网络时为 "" */
	public static String getNetworkName() {
		NetworkInfo info = activeInfo(JoyApplication.getAppContext());
		return info != null && info.isConnected() ? info.getTypeName() : "";
	}

	/** 运营商名称 */
	public static String getNetService() {
		TelephonyManager tm = (TelephonyManager) JoyApplication.getAppContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String name = tm == null ? null : tm.getNetworkOperatorName();
		return name == null ? "" : name;
	}
}
