/*
 * Lazily creates one xUtils BitmapUtils bound to the application context and hands that same
 * instance to every later caller.
 */
package com.ixletro.engine.imagetools;

import com.ixletro.engine.JoyApplication;
import com.lidroid.xutils.BitmapUtils;

/**
 * 图片处理工具
 */
public class BitmapUtilsHolder {
	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils() {
		if (bitmapUtils == null)
			bitmapUtils = new BitmapUtils(JoyApplication.getAppContext());
		return bitmapUtils;
	}
}
