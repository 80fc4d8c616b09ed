/*
 * Supplies a new GridView as the refreshable content of PullToRefreshBase; the constructor only
 * passes the layout attributes on to the base.
 */
package com.ixletro.engine.viewdao.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView with pull-down refresh and pull-up paging.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		// A new GridView made from the context alone, so no layout attributes reach it.
		return new GridView(context);
	}
}
