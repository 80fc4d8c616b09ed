/*
 * Grid view that measures its height to fit all of its rows, for placing inside a scrolling
 * parent. It uses Integer.MAX_VALUE >> 2 because a MeasureSpec keeps its mode in the top two bits,
 * so the size must fit in the remaining 30.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		// 展开全部内容, 不在内部滚动
		int expandSpec = MeasureSpec.makeMeasureSpec( 
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
		super.onMeasure(widthMeasureSpec, expandSpec); 
	} 

}
