/*
 * Adds pinch detection on top of the multi-touch drag and fling logic. Every event goes to a
 * ScaleGestureDetector first and then to MultiTouchGesture. isScaling reports whether a scale
 * gesture is in progress.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
class ScaleTouchGesture extends MultiTouchGesture {
	/**
	 * Field initializers run before the constructor body, so scaleListener already exists when the
	 * detector is built.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
	private final ScaleGestureDetector scaleDetector;

	public ScaleTouchGesture(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
