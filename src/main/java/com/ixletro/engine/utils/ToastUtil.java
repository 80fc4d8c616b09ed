/*
 * Shows short or long toasts on the application context. The global toastEnabled flag gates every
 * method except showToastResId, and showVibratingToast vibrates for 80 ms before that check, so it
 * vibrates even when its toast is suppressed.
 */
package com.ixletro.engine.utils;

import android.content.Context;
import android.os.Vibrator;
import android.widget.Toast;

import com.ixletro.engine.JoyApplication;

/**
 * Toast工具
 * 
 */
public class ToastUtil {
	
	// 在程序执行中是否允许Toast显示;通过该变量来控制Toast在程序中是否显示	
	public static boolean toastEnabled = true;

	/**
	 * 显示Toast，与控件无关
	 * 
	 * @param id 字符串资源ID
	 */
	public static void showToastResId(int id) {
		Toast.makeText(JoyApplication.getAppContext(), id, Toast.LENGTH_SHORT).show();
	}
	
	public static void showVibratingToast(CharSequence text) {
		// Vibration
		Vibrator vibrator = (Vibrator) JoyApplication.getAppContext()
									.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(80);
		
		// text + "" turns the CharSequence into a String for StringUtils.isEmpty; the null check
		// comes first because null + "" would give the text "null".
		if (toastEnabled && text != null && ! StringUtils.isEmpty(text + "")) {
			Toast.makeText(JoyApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 长时显示Toast吐丝提示
	 * 
	 * @param text
	 */
	public static void showLongToast(CharSequence text) {
		if (toastEnabled && text != null && ! StringUtils.isEmpty(text + "")) {
			Toast.makeText(JoyApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 短时显示Toast，不振动
	 */
	public static void showToast(String text) {
		if (toastEnabled && ! StringUtils.isEmpty(text)) {
			Toast.makeText(JoyApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
		}
	}
}
