package com.ixletro.engine.viewdao.photoaibum;

import android.view.ScaleGestureDetector;

/**
 * Passes each valid pinch step of a ScaleTouchGesture on to its GestureListener.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScaleTouchGesture owner;

	ScaleListener(ScaleTouchGesture owner) {
		this.owner = owner;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		final float scale = detector.getScaleFactor();
		// NaN and infinite factors are dropped and left unconsumed.
		if (Float.isNaN(scale) || Float.isInfinite(scale)) {
			return false;
		}
		owner.listener.onScale(scale, detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
