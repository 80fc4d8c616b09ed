package com.quanevan.explorers.activity.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * List adapter for price choices. Only the row at selectedIndex gets the highlighted background.
 */
public class PriceAdapter
  extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private List<JSONObject> items = null;
  private int selectedIndex;
  
  public PriceAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.items = new ArrayList();
    this.inflater = LayoutInflater.from(this.context);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    // Every position returns the same id, the hash code of the whole list.
    return this.items.hashCode();
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PriceViewHolder localPriceViewHolder;
    // Row recycling: a new row stores its holder in the view tag, and a reused row reads it back.
    if (paramView == null)
    {
      localPriceViewHolder = new PriceViewHolder(this);
      paramView = this.inflater.inflate(2130903141, null);
      localPriceViewHolder.priceText = ((TextView)paramView.findViewById(2131558778));
      paramView.setTag(localPriceViewHolder);
    }
    else
    {
      localPriceViewHolder = (PriceViewHolder)paramView.getTag();
    }
    JSONObject localJSONObject = (JSONObject)this.items.get(paramInt);
    localPriceViewHolder.priceText.setText(localJSONObject.optString("price"));
    // Both branches set a background because a recycled row still carries the highlight from its
    // previous position.
    if (this.selectedIndex == paramInt) {
      localPriceViewHolder.priceText.setBackgroundResource(2130837849);
    } else {
      localPriceViewHolder.priceText.setBackgroundResource(2130837848);
    }
    return paramView;
  }
  
  /**
   * Keeps a shallow copy, so later changes to the caller's list appear only after another setItems
   * call. A null list is ignored and the current items stay. Selection goes back to 0.
   */
  public void setItems(ArrayList<JSONObject> paramArrayList)
  {
    if (paramArrayList != null)
    {
      this.items = ((ArrayList)paramArrayList.clone());
      this.selectedIndex = 0;
      notifyDataSetChanged();
    }
  }
  
  public void setSelectedIndex(int paramInt)
  {
    this.selectedIndex = paramInt;
    notifyDataSetChanged();
  }
}
