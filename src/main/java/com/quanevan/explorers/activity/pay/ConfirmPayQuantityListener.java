/*
 * Keeps the order total in step with the quantity picker by storing the new number in totalView's
 * tag and showing unit price times that number.
 */
package com.quanevan.explorers.activity.pay;

import android.view.View;

import com.ixletro.engine.viewdao.OnNumChangeListener;

import java.math.BigDecimal;

class ConfirmPayQuantityListener implements OnNumChangeListener {

  final ConfirmPayActivity activity;

  ConfirmPayQuantityListener(ConfirmPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNumChanged(View view, int num) {
    activity.totalView.setTag(Integer.valueOf(num));
    BigDecimal total = activity.unitPrice.multiply(new BigDecimal(num));
    activity.totalView.setText("合计：" + total.toString());
  }
}
