/*
 * Turns gesture detector events into list behaviour. Down and fling go to the list's own handlers.
 * Scrolls shift nextX by the drag distance and request layout. Taps and long presses map the touch
 * point to a visible child and report its adapter position to the item listeners.
 */
package com.quanevan.explorers.activity.app;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView list;
	HorizontalListGestureListener(final HorizontalListView owner) {
		this.list=owner;
	}

    @Override
    public boolean onDown(MotionEvent e) {
        return list.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
        return list.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    	list.clearPressedChild();
        // A negative child index means no child was hit, and nothing is reported.
        int pos = list.getChildIndex((int) e.getX(), (int) e.getY());
        if (pos >= 0 && !list.clicksBlocked) {
            View child = list.getChildAt(pos);
            AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
            if (listener != null) {
                // Adding firstVisiblePosition turns a child index into an adapter position; child
                // 2 with first visible 10 gives position 12.
                int position = list.firstVisiblePosition + pos;
                // Haptic feedback fires only when the listener returns true, meaning it consumed
                // the long press.
                if (listener.onItemLongClick(list, child, position, list.adapter.getItemId(position))) {
                    list.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	HorizontalListView.setScrolling(list, true);
    	list.setCurrentScrollState(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);

    	list.clearPressedChild();
    	// GestureDetector's distanceX is the previous x minus the current x, so dragging left adds
    	// to nextX.
    	list.nextX += (int) distanceX;
        list.handleScrollDelta(Math.round(distanceX));
        list.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
    	list.clearPressedChild();
        AdapterView.OnItemClickListener listener = list.getOnItemClickListener();
        int pos = list.getChildIndex((int) e.getX(), (int) e.getY());
        if (pos >= 0 && !list.clicksBlocked) {
            View child = list.getChildAt(pos);
            int position = list.firstVisiblePosition + pos;
            if (listener != null) {
                listener.onItemClick(list, child, position, list.adapter.getItemId(position));
                return true;
            }
        }
        // Reached when no item listener took the tap; the whole-list click listener then gets it,
        // unless clicks are blocked.
        if (list.clickListener != null && !list.clicksBlocked) {
        	list.clickListener.onClick(list);
        }
        return false;
    }
}
