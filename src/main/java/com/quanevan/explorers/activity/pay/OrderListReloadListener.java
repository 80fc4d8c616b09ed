/*
 * Calls startRefresh again when the network error overlay's callback fires, which repeats the
 * network check and the load.
 */
package com.quanevan.explorers.activity.pay;

import com.quanevan.explorers.util.Callback;

class OrderListReloadListener implements Callback {

  final OrderListActivity activity;

  OrderListReloadListener(OrderListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinished() {
    activity.startRefresh();
  }
}
