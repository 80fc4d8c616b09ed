/*
 * Click handler that opens OrderListActivity from the payment screen, starting it through that
 * activity so the new screen goes on top of it.
 */
package com.quanevan.explorers.activity.pay;

import android.content.Intent;
import android.view.View;

class OpenOrderListClickListener
  implements View.OnClickListener
{
  final PaySeActivity activity;
  
  OpenOrderListClickListener(PaySeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.startActivity(new Intent(this.activity, OrderListActivity.class));
  }
}
