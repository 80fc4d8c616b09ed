/*
 * List adapter that shows one price text per JSON entry and marks one selected row with a
 * different background. It keeps its own shallow copy of the list given to setItems, so later
 * edits to the caller's list show only after setItems is called again; the JSON objects themselves
 * are shared.
 */
package com.quanevan.explorers.activity.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.explorers.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PriceAdapter
  extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private List<JSONObject> items = null;
  /**
   * Starts at 0 and is reset to 0 by each setItems, so the first row stays highlighted until
   * setSelectedIndex is called.
   */
  private int selectedIndex;
  
  public PriceAdapter(Context context)
  {
    this.context = context;
    this.items = new ArrayList();
    this.inflater = LayoutInflater.from(this.context);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return this.items.hashCode();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    PriceViewHolder holder;
    // Recycled rows reuse the PriceViewHolder stored in the view's tag, so findViewById runs only
    // when a row is first inflated.
    if (convertView == null)
    {
      holder = new PriceViewHolder(this);
      convertView = this.inflater.inflate(R.layout.adapter_payse, null);
      holder.priceText = ((TextView)convertView.findViewById(R.id.price_item));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PriceViewHolder)convertView.getTag();
    }
    JSONObject item = this.items.get(position);
    holder.priceText.setText(item.optString("price"));
    if (this.selectedIndex == position) {
      holder.priceText.setBackgroundResource(R.drawable.price_selected);
    } else {
      holder.priceText.setBackgroundResource(R.drawable.price_normal);
    }
    return convertView;
  }
  
  public void setItems(ArrayList<JSONObject> items)
  {
    // A null list is ignored and keeps the current items and selection.
    if (items != null)
    {
      this.items = ((ArrayList)items.clone());
      this.selectedIndex = 0;
      notifyDataSetChanged();
    }
  }
  
  public void setSelectedIndex(int position)
  {
    this.selectedIndex = position;
    notifyDataSetChanged();
  }
}
