/*
 * Picks a gesture detector by the running platform level and attaches the listener before
 * returning it.
 */
package com.quanevan.bslibrary.photoview.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory
{
    public static GestureDetector2 create(Context context, OnGestureListener listener)
    {
        GestureDetector2 detector;
        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // Below API 5 only single-touch tracking is used, API 5 to 7 adds pointer switching, and 8
        // or above adds pinch scaling; for example, SDK 7 yields MultiPointerGestureDetector.
        if (sdkVersion < Build.VERSION_CODES.ECLAIR)
        {
            detector = new TouchGestureDetector(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO)
        {
            detector = new MultiPointerGestureDetector(context);
        } else
        {
            detector = new ScaleAwareGestureDetector(context);
        }
        detector.setListener(listener);
        return detector;
    }
}
