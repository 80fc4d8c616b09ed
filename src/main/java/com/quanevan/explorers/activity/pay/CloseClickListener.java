/*
 * Click handler that closes the payment screen it was built with by calling finish on it.
 */
package com.quanevan.explorers.activity.pay;

import android.view.View;

class CloseClickListener
  implements View.OnClickListener
{
  final PaySeActivity activity;
  
  CloseClickListener(PaySeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
