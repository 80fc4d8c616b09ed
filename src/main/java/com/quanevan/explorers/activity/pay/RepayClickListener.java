/*
 * Bound to one row's action view, it forwards that row's order JSON to the adapter's repay
 * listener when tapped.
 */
package com.quanevan.explorers.activity.pay;

import android.view.View;

import org.json.JSONObject;

class RepayClickListener implements View.OnClickListener {

  final OrderListAdapter adapter;
  final JSONObject order;

  RepayClickListener(OrderListAdapter adapter, JSONObject order) {
    this.adapter = adapter;
    this.order = order;
  }

  @Override
  public void onClick(View v) {
    adapter.listener.onRepayClick(order);
  }
}
