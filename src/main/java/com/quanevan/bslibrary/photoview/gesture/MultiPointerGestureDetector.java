/*
 * Extends single-touch drag and fling tracking so that coordinates follow one chosen pointer
 * through multi-finger gestures. onTouchEvent updates the tracked pointer id from the action and
 * turns it into an index for this event. It then hands the event to the parent, whose coordinate
 * reads land in the getEventX/getEventY overrides below.
 */
package com.quanevan.bslibrary.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.quanevan.bslibrary.photoview.PointerUtils;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerGestureDetector extends TouchGestureDetector
{
    /**
     * Id of the pointer whose coordinates drive drags; it is INVALID_POINTER_ID between gestures.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of that pointer within the current event, refreshed on every event because indexes can
     * shift as fingers come and go.
     */
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context)
    {
        super(context);
    }

    @Override
    float getEventX(MotionEvent event)
    {
        // If the stored index does not fit this event, the indexed lookup throws and the primary
        // pointer's coordinate is used instead.
        try
        {
            return event.getX(activePointerIndex);
        } catch (Exception e)
        {
            return event.getX();
        }
    }

    @Override
    float getEventY(MotionEvent event)
    {
        try
        {
            return event.getY(activePointerIndex);
        } catch (Exception e)
        {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerUtils.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);

                // When the tracked finger lifts, tracking moves to the other finger (index 1 if
                // index 0 lifted, else index 0). lastX/lastY are reset to that finger so the next
                // move delta does not jump between fingers.
                if (pointerId == activePointerId)
                {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }
        // With no tracked pointer, id 0 is looked up; findPointerIndex gives -1 if that id is
        // absent, leaving the getters to fall back through their catch.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        return super.onTouchEvent(event);
    }
}
