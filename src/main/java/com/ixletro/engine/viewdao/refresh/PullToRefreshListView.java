/*
 * Supplies a new ListView as the refreshable content of PullToRefreshBase; the constructor only
 * passes the layout attributes on to the base.
 */
package com.ixletro.engine.viewdao.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView with pull-down refresh and pull-up paging.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		// A new ListView made from the context alone, so no layout attributes reach it.
		return new ListView(context);
	}
}
