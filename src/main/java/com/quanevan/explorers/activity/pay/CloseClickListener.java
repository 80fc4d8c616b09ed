package com.quanevan.explorers.activity.pay;

import android.view.View;

/**
 * Closes PaySeActivity when its close view is tapped.
 */
class CloseClickListener
  implements View.OnClickListener
{
  final PaySeActivity activity;
  
  CloseClickListener(PaySeActivity paramPaySeActivity)
  {
    this.activity = paramPaySeActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
