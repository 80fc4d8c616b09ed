/*
 * Adds pinch-zoom detection on top of multi-pointer drag and fling. Each event goes to a
 * ScaleGestureDetector first and then through the parent's drag logic, and scaling state is read
 * from that detector.
 */
package com.quanevan.bslibrary.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public class ScaleAwareGestureDetector extends MultiPointerGestureDetector
{
    protected final ScaleGestureDetector scaleDetector;

    public ScaleAwareGestureDetector(Context context)
    {
        super(context);
        // ScaleListener reads this object's listener on every callback, so setListener may be
        // called after construction.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    @Override
    public boolean isScaling()
    {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
