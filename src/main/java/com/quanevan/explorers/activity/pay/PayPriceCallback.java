/*
 * Handles the price-list reply for the payment screen after closing its progress dialog. A list of
 * exactly five entries is shown through five fixed option views, each entry stored as its view's
 * tag. Any other non-empty count fills the products list shown by the adapter and preselects the
 * first entry. Either way the pay button is then made visible.
 */
package com.quanevan.explorers.activity.pay;

import android.view.View;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class PayPriceCallback
  implements ResponseListener
{
  final PaySeActivity activity;
  
  PayPriceCallback(PaySeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFailure(JSONObject response, String msg)
  {
    this.activity.closeProgressDialog();
    ToastUtil.showVibratingToast(msg);
  }
  
  @Override
  public void onSuccess(JSONObject response)
  {
    this.activity.closeProgressDialog();
    JSONArray array = response.optJSONArray("data");
    // No products: nothing can be picked, so the pay button stays hidden and disabled.
    if (array == null || array.length() == 0) {
      return;
    }
    // In this branch products stays unchanged and payButton is not enabled here, unlike in the
    // list branch.
    if (array.length() == 5)
    {
      this.activity.optionOne.setTag(array.optJSONObject(0));
      this.activity.optionTwo.setTag(array.optJSONObject(1));
      this.activity.optionThree.setTag(array.optJSONObject(2));
      this.activity.optionFour.setTag(array.optJSONObject(3));
      this.activity.optionFive.setTag(array.optJSONObject(4));
      this.activity.showPrices();
      this.activity.container.setVisibility(View.VISIBLE);
    }
    else
    {
      int i = 0;
      while (i < array.length())
      {
        // Entries are appended to products, which is not cleared first.
        this.activity.products.add(array.optJSONObject(i));
        i += 1;
      }
      this.activity.productAdapter.setItems(this.activity.products);
      this.activity.selected = array.optJSONObject(0);
      this.activity.payButton.setEnabled(true);
      this.activity.descriptionView.setText(this.activity.selected.optString("sort").replace("\\n", "\n"));
    }
    this.activity.payButton.setVisibility(View.VISIBLE);
  }
}
