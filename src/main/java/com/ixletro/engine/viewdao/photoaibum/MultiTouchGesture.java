/*
 * Makes the single-touch drag and fling logic follow one tracked finger when several are down.
 * Each event first updates the active pointer id and its index; the superclass then reads
 * coordinates through the overridden getTouchX and getTouchY. When the active finger lifts,
 * tracking moves to another finger and lastX/lastY are reset to that finger's position, so the
 * next move does not jump.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
class MultiTouchGesture extends SingleTouchGesture {

	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private int activeIndex = 0;

	public MultiTouchGesture(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = event.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The pointer index sits in the action's index bits, so a second finger lifting gives
			// index 1.
			final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = event.getPointerId(pointerIndex);
			if (pointerId == activePointerId) {
				// This was our active pointer going up. Choose a new
				// active pointer and adjust accordingly.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = event.getPointerId(newPointerIndex);
				lastX = event.getX(newPointerIndex);
				lastY = event.getY(newPointerIndex);
			}
			break;
		}
		// With no active pointer, this looks up pointer id 0.
		activeIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
		return super.onTouchEvent(event);
	}

	@Override
	float getTouchX(MotionEvent event) {
		float touchX = 0;
		// Any exception from the indexed read, such as an index that is not in this event, falls
		// back to the event's first pointer; getTouchY does the same.
		try{
			touchX = event.getX(activeIndex);
		}catch(Exception e){
			touchX = event.getX();
		}
		return touchX;
	}

	@Override
	float getTouchY(MotionEvent event) {
		float touchY = 0;
		try{
			touchY = event.getY(activeIndex);
		}catch(Exception e){
			touchY = event.getY();
		}
		return touchY;
	}
}
