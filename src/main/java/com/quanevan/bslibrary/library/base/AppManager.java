package com.quanevan.bslibrary.library.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * activity栈：the app's screens add themselves on create and leave on destroy; finishAll closes
 * every one still open. The pay SDK's ActivityStack is the same stack in an instance of its own,
 * so the SDK closing its pay screens leaves the app's screens open.
 */
public class AppManager {
	private static final AppManager instance = new AppManager();
	private final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static AppManager getInstance() {
		return instance;
	}

	/**
	 * 向堆栈中添加当前存在的activity
	 */
	public void addActivity(Activity activity) {
		// Weak references let finished activities be collected.
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 从堆栈中移除activity（及已回收的项）
	 */
	public void removeActivity(Activity activity) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity a = activities.get(i).get();
			if (a == null || a == activity) {
				activities.remove(i);
			}
		}
	}

	/**
	 * 结束堆栈中的所有activity
	 */
	public void finishAll() {
		for (WeakReference<Activity> activityWr : new ArrayList<WeakReference<Activity>>(activities)) {
			Activity activity = activityWr.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
