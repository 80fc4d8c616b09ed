/*
 * Passes every touch event on the view to the list's gesture detector and returns whether the
 * detector consumed it.
 */
package com.quanevan.explorers.activity.app;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {
	final HorizontalListView list;
	HorizontalListTouchListener(final HorizontalListView owner) {
		this.list=owner;
	}
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return list.gestureDetector.onTouchEvent(event);
    }
}
