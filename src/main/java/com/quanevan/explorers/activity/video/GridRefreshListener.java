/*
 * Answers the grid's pull gestures: pulling down reloads from the first page, and pulling up asks
 * for the next page. Without a network, both show an offline toast instead.
 */
package com.quanevan.explorers.activity.video;

import android.widget.GridView;

import com.quanevan.explorers.R;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.refresh.RefreshEvent;
import com.ixletro.engine.viewdao.refresh.OnRefreshListener;

class GridRefreshListener implements OnRefreshListener<GridView> {
	final VideoListActivity activity;

	GridRefreshListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent<GridView> refreshView) {
		Logger.debug("刷新");
		if(NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			// Flag 0 makes loadPage request page 0, and the response then replaces the list.
			activity.loadPage(0);
		} else {
			ToastUtil.showVibratingToast(activity.getString(R.string.error_network_offline));
			// Ends the refresh animation; true keeps pull-up loading enabled so the user can try
			// again.
			activity.finishLoading(true);
		}
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent<GridView> refreshView) {
		Logger.debug("加载");
		if(NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			// Flag 1 requests the activity's page counter, which counts the pages already loaded.
			activity.loadPage(1);
		} else {
			ToastUtil.showVibratingToast(activity.getString(R.string.error_network_offline));
			activity.finishLoading(true);
		}
	}
}
