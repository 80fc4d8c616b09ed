/*
 * Small Android helpers for reading an asset properties file, showing a centred long toast and
 * checking network connectivity.
 */
package com.nordetia.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Properties;

public class SdkUtils {
	/**
	 * Reads fanwei-sdk.properties from assets on every call. It returns null if the key is absent
	 * or anything fails, including when setApplication was never called.
	 */
	public static String readProperty(String key) {
		InputStream inStream = null;
		String value = null;
		try {
			inStream = ResourceUtils.getApplication().getResources()
					.getAssets()
					.open("fanwei-sdk.properties");
			Properties configFile = new Properties();
			configFile.load(inStream);
			value = configFile.getProperty(key);
		} catch (Throwable t) {

		} finally {
			try {
				// If the asset never opened, inStream is null and the resulting exception is
				// swallowed here.
				inStream.close();
			} catch (Throwable t) {
			}
		}
		return value;
	}

	public static void showToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static boolean isNetworkAvailable(final Activity activity) {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean result = false;
		if (connectivity == null) {
			result = false;
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				result = true;
			} else {
				// The toast is posted with runOnUiThread, so this check can be called from a
				// background thread. It returns false without waiting for the toast.
				Runnable runnable = new Runnable() {
					public void run() {
						Toast.makeText(
								activity,
								activity.getString(ResourceUtils.getString(
										activity, "network_not_available")),
								Toast.LENGTH_LONG).show();
					}
				};
				activity.runOnUiThread(runnable);
			}
		}
		return result;
	}
}
