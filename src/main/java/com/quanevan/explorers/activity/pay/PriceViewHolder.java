/*
 * Per-row cache of the price TextView, kept in the row view's tag.
 */
package com.quanevan.explorers.activity.pay;

import android.widget.TextView;

class PriceViewHolder
{
  final PriceAdapter adapter;
  TextView priceText;
  
  PriceViewHolder(PriceAdapter adapter)
  {
    this.adapter = adapter;
  }
}
