/*
 * One shared activity stack built on AppManager, with a helper that starts a countdown for a given
 * activity.
 */
package com.nordetia.sdk.util;

import android.app.Activity;

import com.nordetia.sdk.activity.TimeCount;

import com.quanevan.bslibrary.library.base.AppManager;

/**
 * activity栈类：the pay SDK's own AppManager stack
 *
 */
public class ActivityStack extends AppManager {
	private static ActivityStack instance;

	public static ActivityStack getInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 开启计时器
	 */
	public void startTimer(Activity activity){
		// 30 × 60 × 1000 = 1,800,000 ms in total, ticking every 1000 ms.
		new TimeCount(30 * 60 * 1000L, 1000L, activity).start();// 倒计时 30分钟
	}
}
