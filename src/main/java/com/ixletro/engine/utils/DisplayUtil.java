/*
 * Static helpers that read a Context's display metrics to give the screen width in pixels and to
 * convert dp values to pixels.
 */
package com.ixletro.engine.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtil {
	
	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: 10.5 dp at density 1.5 is 15.75,
	 * which gives 16, while dpToPx truncates the same value to 15.
	 */
	public static int dpToPxInt(float dp,Context context) {
		return (int) (getDensity(context) * dp + 0.5f);
	}
	
	/**
	 * 获得屏幕宽度
	 * 
	 * @param ctx
	 * @return
	 */
	public static int getScreenWidth(Context ctx) {
		final WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		final DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	
	/**
	 * dp转化成px
	 * 
	 * @param ctx
	 * @param dp
	 * @return
	 */
	public static int dpToPx(Context ctx, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
	}
	
	/**
	 *  获取屏幕密度
	 * @param context
	 * @return
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
