/*
 * Turns one pointer's touch stream into drag and fling callbacks on the listener set by
 * TouchGestureHelper.create. A drag starts once movement from the down point reaches the system
 * touch slop, and each later move reports its delta. On release, a fling is reported if either
 * velocity reaches the minimum fling velocity. Subclasses choose which pointer is read by
 * overriding getTouchX and getTouchY.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class SingleTouchGesture extends TouchGestureHelper {

	/**
	 * Package-private so that MultiTouchGesture can reset these when the tracked finger changes.
	 */
	float lastX;
	float lastY;
	private VelocityTracker velocityTracker;
	private boolean isDragging;
	final float minFlingVelocity;
	final float touchSlop;

	public SingleTouchGesture(Context context) {
		final ViewConfiguration config = ViewConfiguration.get(context);
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		touchSlop = config.getScaledTouchSlop();
	}

	@Override
	public boolean isScaling() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(event);
			lastX = getTouchX(event);
			lastY = getTouchY(event);
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			final float x = getTouchX(event);
			final float y = getTouchY(event);
			// Until dragging starts, lastX/lastY stay at the down point, so dx and dy measure the
			// total distance from it.
			final float dx = x - lastX;
			final float dy = y - lastY;

			if (!isDragging) {
				// Use Pythagoras to see if drag length is larger than
				// touch slop
				isDragging = (float) Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			// With touchSlop 8 px and dx = dy = 6, sqrt(72) ≈ 8.49 reaches the slop. The first
			// onDrag then gets (6, 6), which includes the slop distance.
			if (isDragging) {
				listener.onDrag(dx, dy);
				lastX = x;
				lastY = y;

				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				if (velocityTracker != null) {
					lastX = getTouchX(event);
					lastY = getTouchY(event);

					// Compute velocity in pixels per second
					velocityTracker.addMovement(event);
					// Units of 1000 give pixels per second, the same unit as minFlingVelocity.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
							.getYVelocity();

					// If the velocity is greater than minVelocity, perform
					// a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// Velocities are passed negated, so a leftward release at -1200 px/s is
						// reported as 1200.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		// Every event is reported as handled, whatever its action.
		return true;
	}

	/**
	 * The default reads the event's first pointer; MultiTouchGesture overrides this to follow its
	 * active pointer.
	 */
	float getTouchX(MotionEvent event){
		return event.getX();
	}

	float getTouchY(MotionEvent event){
		return event.getY();
	}
}
