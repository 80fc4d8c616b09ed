/*
 * Pull-to-refresh handling for MessageActivity. A pull down calls loadList(0) and a pull up calls
 * loadList(1), and each checks the network first. With no network no request is made: the
 * network-error string is shown and onLoadComplete(true) is called, the same call the list
 * callback makes when a request fails.
 */
package com.quanevan.explorers.activity.book;

import android.widget.ListView;

import com.quanevan.explorers.R;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.refresh.OnRefreshListener;
import com.ixletro.engine.viewdao.refresh.RefreshEvent;

class MessageRefreshListener implements OnRefreshListener<ListView> {
	final MessageActivity activity;

	MessageRefreshListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent<ListView> event) {
		Logger.debug("刷新");
		if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
			this.activity.loadList(0);
		} else {
			ToastUtil.showVibratingToast(this.activity.getString(R.string.string_network_error));
			this.activity.onLoadComplete(true);
		}
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent<ListView> event) {
		Logger.debug("加载");
		if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
			this.activity.loadList(1);
		} else {
			ToastUtil.showVibratingToast(this.activity.getString(R.string.string_network_error));
			this.activity.onLoadComplete(true);
		}
	}
}
