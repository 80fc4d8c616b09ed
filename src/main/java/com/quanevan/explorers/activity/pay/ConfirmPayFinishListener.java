/*
 * Closes the confirm-pay screen when its title bar back button is tapped.
 */
package com.quanevan.explorers.activity.pay;

import android.view.View;

class ConfirmPayFinishListener implements View.OnClickListener {

  final ConfirmPayActivity activity;

  ConfirmPayFinishListener(ConfirmPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
