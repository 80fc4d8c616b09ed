/*
 * Handles the order-list request for OrderListActivity by writing into its shared orders list and
 * adapter, then telling it whether paging can go on. Each reply is appended to orders rather than
 * replacing it, so pages build up across calls; only a failure empties the list.
 */
package com.quanevan.explorers.activity.pay;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback
  implements ResponseListener
{
  final OrderListActivity activity;
  
  OrderListCallback(OrderListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFailure(JSONObject response, String msg)
  {
    ToastUtil.showVibratingToast(msg);
    this.activity.onRefreshComplete(true);
    // A failure drops every loaded page, and the adapter is then handed the empty list.
    this.activity.orders.clear();
    this.activity.adapter.setItems(this.activity.orders);
  }
  
  @Override
  public void onSuccess(JSONObject response)
  {
    int totalPage = 0;
    try
    {
      JSONArray array = response.getJSONArray("data");
      // Both keys are read before anything is added, so a missing total_page throws before the
      // loop and no rows from this reply are kept.
      totalPage = response.getInt("total_page");
      if ((array != null) && (array.length() > 0))
      {
        int j = 0;
        while (j < array.length())
        {
          this.activity.orders.add(array.getJSONObject(j));
          j += 1;
        }
        this.activity.adapter.setItems(this.activity.orders);
      }
      else
      {
        ToastUtil.showVibratingToast("没有充值记录");
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Runs even after a parse error. In that case totalPage is 0 and false is passed; otherwise
      // true is passed only while total_page is greater than the current page.
      this.activity.onRefreshComplete((totalPage != 0) && (totalPage > this.activity.page));
    }
  }
}
