/*
 * Turns the list's pull gestures into order loads: pulling down reloads from the first page, and
 * pulling up fetches the next page. Both paths check the network first.
 */
package com.quanevan.explorers.activity.pay;

import android.widget.ListView;

import com.quanevan.explorers.R;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.refresh.OnRefreshListener;
import com.ixletro.engine.viewdao.refresh.RefreshEvent;

class OrderListRefreshListener implements OnRefreshListener<ListView> {

  final OrderListActivity activity;

  OrderListRefreshListener(OrderListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(RefreshEvent<ListView> refreshEvent) {
    Logger.debug("刷新");
    if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
      activity.loadOrders(0);
    }
    else {
      ToastUtil.showVibratingToast(activity.getString(R.string.toastNoNetwork));
      // Without a network no request is sent, so the pull animation is ended here; passing true
      // keeps pull-up loading enabled for a later try.
      activity.onRefreshComplete(true);
    }
  }

  @Override
  public void onPullUpToRefresh(RefreshEvent<ListView> refreshEvent) {
    Logger.debug("加载");
    if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
      activity.loadOrders(1);
    }
    else {
      ToastUtil.showVibratingToast(activity.getString(R.string.toastNoNetwork));
      activity.onRefreshComplete(true);
    }
  }
}
