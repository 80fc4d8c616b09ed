/*
 * Makes a grid measure its full content height, so that inside a scrolling parent every row is
 * laid out instead of only the first.
 */
package com.quanevan.bslibrary.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//解决ScrollView嵌套GridView只显示第一行问题
public class MyGridView  extends GridView
{
    public MyGridView(Context context)
    {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs,
                      int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // MeasureSpec keeps its mode in the top two bits, so shifting right by 2 gives the largest
        // size that fits. AT_MOST with that size lets the grid grow as tall as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
