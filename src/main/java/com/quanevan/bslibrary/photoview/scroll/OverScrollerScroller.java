/*
 * Adapts android.widget.OverScroller to the BaseScroller operations. Fling bounds and overscroll
 * distances are passed straight through, and positions are read back from the OverScroller.
 */
package com.quanevan.bslibrary.photoview.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerScroller extends BaseScroller
{

    // When set, computeScrollOffset() advances the scroller one extra step first.
    private boolean firstFrame = false;
    /**
     * Protected so that subclasses can drive the same OverScroller directly.
     */
    protected final OverScroller scroller;

    public OverScrollerScroller(Context context)
    {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
                      int overX, int overY)
    {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished)
    {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean computeScrollOffset()
    {
        // When the flag is set, the first step's result is thrown away and the flag is cleared, so
        // this call returns the outcome of a second step.
        if (firstFrame)
        {
            scroller.computeScrollOffset();
            firstFrame = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public boolean isFinished()
    {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX()
    {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY()
    {
        return scroller.getCurrY();
    }
}
