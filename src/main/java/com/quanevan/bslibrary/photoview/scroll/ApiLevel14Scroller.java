/*
 * OverScroller-backed scroller whose computeScrollOffset advances the underlying scroller exactly
 * once per call, with no extra first-frame step.
 */
package com.quanevan.bslibrary.photoview.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ApiLevel14Scroller extends OverScrollerScroller
{
    public ApiLevel14Scroller(Context context)
    {
        super(context);
    }

    @Override
    public boolean computeScrollOffset()
    {
        return scroller.computeScrollOffset();
    }
}
