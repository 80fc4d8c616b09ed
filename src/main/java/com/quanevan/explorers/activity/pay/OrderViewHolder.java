/*
 * Holds one order row's text views so a recycled row skips looking them up again.
 */
package com.quanevan.explorers.activity.pay;

import android.widget.TextView;

class OrderViewHolder {

  TextView titleView, sumPriceView, countView, stateView, orderNumView, dateView, actionView;

  final OrderListAdapter adapter;

  OrderViewHolder(OrderListAdapter adapter) {
    this.adapter = adapter;
  }
}
