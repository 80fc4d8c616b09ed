package com.quanevan.explorers.activity.pay;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class PayPriceCallback
  implements ResponseListener
{
  final PaySeActivity activity;
  
  PayPriceCallback(PaySeActivity paramPaySeActivity)
  {
    this.activity = paramPaySeActivity;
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
    JSONArray localJSONArray = paramJSONObject.optJSONArray("data");
    // No products: nothing can be picked, so the pay button stays hidden and disabled.
    if (localJSONArray == null || localJSONArray.length() == 0) {
      return;
    }
    // Exactly five entries go into the five fixed option views, one per tag, in array order. Any
    // other count fills the product list instead.
    if (localJSONArray.length() == 5)
    {
      this.activity.optionOne.setTag(localJSONArray.optJSONObject(0));
      this.activity.optionTwo.setTag(localJSONArray.optJSONObject(1));
      this.activity.optionThree.setTag(localJSONArray.optJSONObject(2));
      this.activity.optionFour.setTag(localJSONArray.optJSONObject(3));
      this.activity.optionFive.setTag(localJSONArray.optJSONObject(4));
      this.activity.showPrices();
      this.activity.container.setVisibility(0);
    }
    else
    {
      int i = 0;
      while (i < localJSONArray.length())
      {
        // Appends to products, so a second response would extend the existing list.
        this.activity.products.add(localJSONArray.optJSONObject(i));
        i += 1;
      }
      this.activity.productAdapter.setItems(this.activity.products);
      // Preselects the first entry, which matches setItems resetting the adapter's selectedIndex
      // to 0.
      this.activity.selected = localJSONArray.optJSONObject(0);
      this.activity.payButton.setEnabled(true);
      this.activity.descriptionView.setText(this.activity.selected.optString("sort").replace("\\n", "\n"));
    }
    // Shown in both branches, after the prices or products are in place.
    this.activity.payButton.setVisibility(0);
  }
}
