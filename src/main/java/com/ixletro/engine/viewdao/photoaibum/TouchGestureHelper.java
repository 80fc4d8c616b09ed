/*
 * Chooses a gesture implementation by API level: single-touch below Eclair, multi-touch below
 * Froyo, and multi-touch with pinch scaling from Froyo on. The listener is assigned after
 * construction, so it is null inside the subclass constructors. It must be set before any touch
 * event arrives.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

public abstract class TouchGestureHelper {
	
	public static TouchGestureHelper create(Context context, final GestureListener listener) {
		final TouchGestureHelper gestureHelper;
		final int sdkVersion = Build.VERSION.SDK_INT;

		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			gestureHelper = new SingleTouchGesture(context);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			gestureHelper = new MultiTouchGesture(context);
		} else {
			gestureHelper = new ScaleTouchGesture(context);
		}

		gestureHelper.listener = listener;
		return gestureHelper;
	}
	
	public abstract boolean isScaling();
	public abstract boolean onTouchEvent(MotionEvent event);
	
	GestureListener listener;
	
}
