package com.quanevan.explorers.activity.pay;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feeds OrderListActivity's order list. Rows are appended to activity.orders and never replaced
 * here, so later pages add to the earlier ones.
 */
class OrderListCallback
  implements ResponseListener
{
  final OrderListActivity activity;
  
  OrderListCallback(OrderListActivity paramOrderListActivity)
  {
    this.activity = paramOrderListActivity;
  }
  
  @Override
  public void onFailure(JSONObject paramJSONObject, String paramString)
  {
    ToastUtil.showVibratingToast(paramString);
    this.activity.onRefreshComplete(true);
    // Clears the list and pushes it to the adapter again, so rows from before the failure do not
    // stay on screen.
    this.activity.orders.clear();
    this.activity.adapter.setItems(this.activity.orders);
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    int i = 0;
    try
    {
      JSONArray localJSONArray = paramJSONObject.getJSONArray("data");
      i = paramJSONObject.getInt("total_page");
      if ((localJSONArray != null) && (localJSONArray.length() > 0))
      {
        int j = 0;
        while (j < localJSONArray.length())
        {
          this.activity.orders.add(localJSONArray.getJSONObject(j));
          j += 1;
        }
        this.activity.adapter.setItems(this.activity.orders);
      }
      else
      {
        ToastUtil.showVibratingToast("没有充值记录");
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    finally
    {
      // Runs even after a parse error. In that case i is still 0 and false is passed; otherwise
      // true is passed only while total_page is greater than the current page.
      this.activity.onRefreshComplete((i != 0) && (i > this.activity.page));
    }
  }
}
