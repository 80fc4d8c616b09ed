/*
 * Picks one fling scroller by the running API level and hides it behind one set of abstract calls:
 * start a fling, stop it, step it with computeScrollOffset and read its position.
 */
package com.quanevan.bslibrary.photoview.scroll;

import android.content.Context;
import android.os.Build;

/**
 * A fling scroller over the platform's Scroller or OverScroller, whichever the API level has.
 */
public abstract class BaseScroller
{
    /**
     * Below API 9 this gives ScrollerCompat, from 9 to 13 OverScrollerScroller, and from 14 up
     * ApiLevel14Scroller; each call makes a new instance.
     */
    public static BaseScroller getScroller(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
        {
            return new ScrollerCompat(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            return new OverScrollerScroller(context);
        }
        return new ApiLevel14Scroller(context);
    }

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
