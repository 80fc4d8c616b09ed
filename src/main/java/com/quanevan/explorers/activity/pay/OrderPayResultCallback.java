/*
 * Turns a payment result code into a toast: 0 closes the order list, 1 and 2 trigger the list's
 * pull refresh, and any other code is ignored.
 */
package com.quanevan.explorers.activity.pay;

import com.nordetia.sdk.activity.HandlerCallback;
import com.ixletro.engine.utils.ToastUtil;

class OrderPayResultCallback
  implements HandlerCallback
{
  final OrderListActivity activity;
  
  OrderPayResultCallback(OrderListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void processResult(int code, String msg)
  {
    switch (code)
    {
    case 0: 
      ToastUtil.showVibratingToast("支付成功!");
      this.activity.finish();
      return;
    case 1: 
      ToastUtil.showVibratingToast("支付失败!");
      this.activity.refreshListView.doPullRefreshing(true, 500L);
      return;
    case 2: 
      ToastUtil.showVibratingToast("已取消支付!");
      this.activity.refreshListView.doPullRefreshing(true, 500L);
      return;
    default: 
      return;
    }
  }
}
