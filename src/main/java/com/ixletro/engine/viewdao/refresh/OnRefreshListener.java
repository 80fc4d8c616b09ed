package com.ixletro.engine.viewdao.refresh;

import android.view.View;

/**
 * Told when the user pulls a PullToRefreshBase down (reload) or up (load the next page). The
 * listener calls onPullDownRefreshComplete / onPullUpRefreshComplete when its load ends.
 */
public interface OnRefreshListener<T extends View> {
	void onPullDownToRefresh(RefreshEvent<T> refreshView);

	void onPullUpToRefresh(RefreshEvent<T> refreshView);
}
