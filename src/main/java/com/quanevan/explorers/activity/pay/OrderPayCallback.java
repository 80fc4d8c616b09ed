package com.quanevan.explorers.activity.pay;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONObject;

class OrderPayCallback
  implements ResponseListener
{
  final OrderListActivity activity;
  
  OrderPayCallback(OrderListActivity paramOrderListActivity)
  {
    this.activity = paramOrderListActivity;
  }
  
  @Override
  public void onFailure(JSONObject paramJSONObject, String paramString)
  {
    this.activity.closeProgressDialog();
    ToastUtil.showVibratingToast(paramString);
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    this.activity.closeProgressDialog();
    // If the reply has no "data" object, closing the dialog is the only effect.
    paramJSONObject = paramJSONObject.optJSONObject("data");
    if (paramJSONObject != null)
    {
      String str1 = paramJSONObject.optString("order_id");
      String str2 = "" + paramJSONObject.optString("sum_price");
      // Payment starts only when both order_id and sum_price are non-empty; the title may be
      // empty.
      if ((!StringUtils.isEmpty(str1)) && (!StringUtils.isEmpty(str2))) {
        this.activity.startPay(str1, str2, paramJSONObject.optString("title"));
      }
    }
  }
}
