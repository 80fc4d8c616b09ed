/*
 * Looks up Android resource ids by type and name in the application's package, and holds one
 * static Application reference that other utilities read, for example SdkUtils.readProperty.
 */
package com.nordetia.sdk.util;

import android.app.Application;
import android.content.Context;

/**
 * <br>
 * 功能：资源id工具类
 */

public final class ResourceUtils {

	/**
	 * Null until setApplication is called; readers get null before that.
	 */
	private static Application application;

	/**
	 * 获取控件Id
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getId(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	/**
	 * 获取布局文件Id
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getLayout(Context context, String name) {
		return getResourceId(context, "layout", name);
	}

	/**
	 * 获取字符串资源Id
	 * @param context
	 * @param string
	 * @return
	 */
	public static int getString(Context context, String string) {
		return getResourceId(context, "string", string);
	}

	private static int getResourceId(Context context, String typeName,
			String name) {
		if (context == null) {
			throw new IllegalArgumentException();
		}
		if (typeName == null || typeName.trim().length() == 0) {
			throw new IllegalArgumentException();
		}
		if (name == null || name.trim().length() == 0) {
			throw new IllegalArgumentException();
		}
		// getIdentifier returns 0 when no resource of that type and name exists, so callers must
		// check for 0.
		return context.getResources().getIdentifier(name, typeName,
				context.getApplicationContext().getPackageName());
	}


	public static Application getApplication() {
		return application;
	}

	public static void setApplication(Application application) {
		ResourceUtils.application = application;
	}

}
