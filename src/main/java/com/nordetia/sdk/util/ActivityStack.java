package com.nordetia.sdk.util;

import android.app.Activity;

import com.nordetia.sdk.activity.TimeCount;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * activity栈类
 *
 */
public class ActivityStack {
	private static ActivityStack instance;
	private ArrayList<WeakReference<Activity>> activities;

	public static ActivityStack getInstance() {
		// Created on the first call, without locking.
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public ActivityStack() {
		activities = new ArrayList<WeakReference<Activity>>();
	}

	/**
	 * 向堆栈中添加当前存在的activity
	 */
	public void addActivity(Activity activity) {
		// Weak references let finished activities be collected; entries are never removed from the
		// list.
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 结束堆栈中的所有activity
	 */
	public void finishAll() {
		for (WeakReference<Activity> activityWr : activities) {
			Activity activity = activityWr.get();
			if (activity != null) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
				// The entry stays in the list, but a later finishAll skips it.
				activityWr.clear();
			}
		}
	}
	
	/**
	 * 开启计时器
	 */
	public void startTimer(Activity activity){
		// 30 * 60 * 1000 = 1,800,000 ms, ticking every 1000 ms; each call starts another
		// independent timer.
		new TimeCount(30 * 60 * 1000L, 1000L, activity).start();// 倒计时 30分钟
	}
}
