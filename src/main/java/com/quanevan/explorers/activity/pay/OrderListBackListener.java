/*
 * Closes the order list screen when its title bar back button is tapped.
 */
package com.quanevan.explorers.activity.pay;

import android.view.View;

class OrderListBackListener implements View.OnClickListener {

  final OrderListActivity activity;

  OrderListBackListener(OrderListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
