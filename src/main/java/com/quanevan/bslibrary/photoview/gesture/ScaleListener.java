/*
 * Forwards pinch scale factors and focus points from ScaleGestureDetector to the owning detector's
 * listener.
 */
package com.quanevan.bslibrary.photoview.gesture;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
{
    final ScaleAwareGestureDetector owner;

    ScaleListener(ScaleAwareGestureDetector owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        final float scale = detector.getScaleFactor();
        // NaN or infinite factors are not forwarded. Returning false then leaves the event
        // unconsumed, so ScaleGestureDetector keeps measuring from the previous span.
        final boolean isValid = !(Float.isNaN(scale) || Float.isInfinite(scale));

        if (isValid)
        {
            owner.listener.onScale(scale, detector.getFocusX(), detector.getFocusY());
        }

        return isValid;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // Accepting every start lets each pinch proceed.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        // Intentional no-op.
    }
}
