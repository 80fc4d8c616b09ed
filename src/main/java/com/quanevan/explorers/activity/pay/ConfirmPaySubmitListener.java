/*
 * Starts order submission on the confirm-pay screen when its submit button is tapped.
 */
package com.quanevan.explorers.activity.pay;

import android.view.View;

class ConfirmPaySubmitListener implements View.OnClickListener {

  final ConfirmPayActivity activity;

  ConfirmPaySubmitListener(ConfirmPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.submitOrder();
  }
}
