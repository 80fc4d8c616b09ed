/*
 * Handles the reply to a pay-order request for OrderListActivity. It first closes the progress
 * dialog, then starts payment only when the reply's data object carries both an order id and a sum
 * price.
 */
package com.quanevan.explorers.activity.pay;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONObject;

class OrderPayCallback
  implements ResponseListener
{
  final OrderListActivity activity;
  
  OrderPayCallback(OrderListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFailure(JSONObject json, String msg)
  {
    this.activity.closeProgressDialog();
    ToastUtil.showVibratingToast(msg);
  }
  
  @Override
  public void onSuccess(JSONObject json)
  {
    this.activity.closeProgressDialog();
    JSONObject data = json.optJSONObject("data");
    // With no data object, or with either field empty, nothing happens beyond the dialog closing,
    // and no message is shown.
    if (data != null)
    {
      String orderId = data.optString("order_id");
      String sumPrice = "" + data.optString("sum_price");
      if ((!StringUtils.isEmpty(orderId)) && (!StringUtils.isEmpty(sumPrice))) {
        this.activity.startPay(orderId, sumPrice, data.optString("title"));
      }
    }
  }
}
