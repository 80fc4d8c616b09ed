package com.quanevan.explorers.activity.pay;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class PayItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PaySeActivity activity;
  
  PayItemClickListener(PaySeActivity paramPaySeActivity)
  {
    this.activity = paramPaySeActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.productAdapter.setSelectedIndex(paramInt);
    // The click position indexes products directly, so the adapter must be given the same list in
    // the same order.
    this.activity.selected = ((JSONObject)this.activity.products.get(paramInt));
    this.activity.payButton.setEnabled(true);
    // The "sort" text holds literal backslash-n pairs; they are turned into real line breaks.
    this.activity.descriptionView.setText(this.activity.selected.optString("sort").replace("\\n", "\n"));
  }
}
