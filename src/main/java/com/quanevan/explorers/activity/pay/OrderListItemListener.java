/*
 * Passes a row's repay tap from the adapter on to OrderListActivity.repayOrder with that row's
 * order JSON.
 */
package com.quanevan.explorers.activity.pay;

import org.json.JSONObject;

class OrderListItemListener implements RepayActionListener {

  final OrderListActivity activity;

  OrderListItemListener(OrderListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRepayClick(JSONObject obj) {
    activity.repayOrder(obj);
  }
}
