package com.quanevan.explorers.activity.pay;

import android.content.Intent;
import android.view.View;

/**
 * Opens OrderListActivity on top of PaySeActivity, which is not finished and stays underneath.
 */
class OpenOrderListClickListener
  implements View.OnClickListener
{
  final PaySeActivity activity;
  
  OpenOrderListClickListener(PaySeActivity paramPaySeActivity)
  {
    this.activity = paramPaySeActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.startActivity(new Intent(this.activity, OrderListActivity.class));
  }
}
