/*
 * Receives the server reply to a new order and starts payment with the order id and sum it
 * returns.
 */
package com.quanevan.explorers.activity.pay;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONObject;

class OrderSubmitCallback implements ResponseListener {

  final ConfirmPayActivity activity;

  OrderSubmitCallback(ConfirmPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject obj) {
    // The dialog is dismissed before parsing, so it closes even when the reply has no usable data.
    activity.dismissLoading();

    JSONObject jo = obj.optJSONObject("data");
    if (jo != null) {
      String payId = jo.optString("order_id");
      String amount = "" + jo.optString("sum_price");

      // Payment starts only if both order_id and sum_price are present; otherwise the screen stays
      // open with no message.
      if (!StringUtils.isEmpty(payId) && !StringUtils.isEmpty(amount)) {
        activity.startPay(payId, amount);
      }
    }
  }

  @Override
  public void onFailure(JSONObject obj, String e) {
    activity.dismissLoading();
    ToastUtil.showVibratingToast(e);
  }
}
