/*
 * Contract shared by the touch detectors: set a listener, report scaling, and consume touch
 * events.
 */
package com.quanevan.bslibrary.photoview.gesture;

import android.view.MotionEvent;

public interface GestureDetector2
{
    void setListener(OnGestureListener listener);

    boolean isScaling();

    boolean onTouchEvent(MotionEvent event);
}
