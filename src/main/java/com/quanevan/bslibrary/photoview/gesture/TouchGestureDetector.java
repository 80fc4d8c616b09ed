/*
 * Turns a single-pointer touch stream into drag deltas and fling velocities for an
 * OnGestureListener. A down event starts a VelocityTracker and records the start point, moves
 * beyond the touch slop report deltas, and an up event after a drag may report a fling. Subclasses
 * override getEventX/getEventY and reset lastX/lastY to follow another pointer. The listener must
 * be set before moves arrive, because it is called without a check.
 */
package com.quanevan.bslibrary.photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector implements GestureDetector2
{
    protected OnGestureListener listener;
    /**
     * Fling and drag thresholds in pixels, scaled for the display.
     */
    final float minimumFlingVelocity;
    final float touchSlop;
    private VelocityTracker velocityTracker;
    private boolean isDragging;
    float lastX;
    float lastY;

    public TouchGestureDetector(Context context)
    {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setListener(OnGestureListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean isScaling()
    {
        return false;
    }

    float getEventX(MotionEvent event)
    {
        return event.getX();
    }

    float getEventY(MotionEvent event)
    {
        return event.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();

                if (null != velocityTracker)
                {
                    velocityTracker.addMovement(event);
                }

                lastX = getEventX(event);
                lastY = getEventY(event);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getEventX(event);
                final float y = getEventY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!isDragging)
                {
                    // lastX/lastY stay at the down point until the slop is crossed. With a slop of
                    // 8, a move of (3,4), distance 5, is ignored; a later move of (6,8), distance
                    // 10, starts the drag and reports that whole delta.
                    isDragging = (float) Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }

                if (isDragging)
                {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    // Only drag moves feed the tracker, so the fling velocity reflects the drag.
                    if (null != velocityTracker)
                    {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                if (null != velocityTracker)
                {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:

                if (isDragging)
                {
                    if (null != velocityTracker)
                    {
                        lastX = getEventX(event);
                        lastY = getEventY(event);

                        // Compute velocity within the last 1000ms
                        velocityTracker.addMovement(event);
                        // Units of 1000 give pixels per second, matching minimumFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity)
                        {
                            // Velocities are negated, and the fling starts at the release point.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker)
                {
                    // The tracker is released on every up, whether or not a fling was reported, so
                    // each down obtains a fresh one.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }
        // Every event returns true, handled or not.
        return true;
    }
}
