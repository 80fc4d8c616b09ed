package com.quanevan.bslibrary.photoview;

import android.view.MotionEvent;

public class PointerUtils {

    /** The index of the pointer an ACTION_POINTER_DOWN/UP action refers to. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
