/*
 * Handles a tap on a price row: that position becomes the adapter's highlighted row and the
 * activity's selected product. This enables paying and shows the product's sort text with literal
 * backslash-n sequences turned into line breaks.
 */
package com.quanevan.explorers.activity.pay;

import android.view.View;
import android.widget.AdapterView;

class PayItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PaySeActivity activity;
  
  PayItemClickListener(PaySeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.productAdapter.setSelectedIndex(position);
    // The position indexes products directly, which lines up because the adapter holds a copy of
    // products in the same order.
    this.activity.selected = this.activity.products.get(position);
    this.activity.payButton.setEnabled(true);
    this.activity.descriptionView.setText(this.activity.selected.optString("sort").replace("\\n", "\n"));
  }
}
