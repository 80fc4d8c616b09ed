/*
 * Renders order JSON objects as list rows, recycling row views through OrderViewHolder, and passes
 * a tap on a row's action view to the RepayActionListener given at construction. setItems swaps in
 * a shallow copy of the caller's list and redraws. getView fills each row from the order's fields
 * and maps its order_state string to a label, a color and the action view's visibility.
 */
package com.quanevan.explorers.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.explorers.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {

  /**
   * The Context in which this widget is used.
   */
  private Context context;

  /**
   * The orders rendered by this adapter, one JSONObject per row.
   */
  private List<JSONObject> items;

  private LayoutInflater inflater;
  /**
   * Read by RepayClickListener when a row's action is tapped; the adapter itself never calls it.
   */
  RepayActionListener listener;

  /**
   * Creates a new order list adapter, initialized with an empty list -
   * elements may be set via the #setItems(ArrayList) method.
   *
   * @param context The Context in which this UI component is being used.
   */
  public OrderListAdapter(Context context, RepayActionListener listener) {
    this.context = context;
    this.listener = listener;
    this.items = new ArrayList<JSONObject>();
    inflater = LayoutInflater.from(context);
  }

  /**
   * Sets the list of items that are rendered by this view.
   *
   * @param items The List of items this list should represent.
   */
  public void setItems(final ArrayList<JSONObject> items) {
    if (items != null) {
      // clone copies the list but not the JSON objects, so later adds or removes in the caller's
      // list don't show until setItems runs again, while the order objects themselves stay shared.
      // A null argument leaves the current rows in place.
      this.items = (ArrayList<JSONObject>) items.clone();
      this.notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return items.hashCode();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    OrderViewHolder holder;

    // A null convertView means no recycled row is available, so a row is inflated, its views are
    // looked up once, and the holder is stored as the view's tag.
    if (convertView == null) {
      holder = new OrderViewHolder(this);
      convertView = inflater.inflate(R.layout.order_list_item, null);

      holder.titleView = (TextView) convertView.findViewById(R.id.ordertitle_oli_tv);
      holder.sumPriceView = (TextView) convertView.findViewById(R.id.orderprice_oli_tv);
      holder.countView = (TextView) convertView.findViewById(R.id.count_oli_tv);
      holder.stateView = (TextView) convertView.findViewById(R.id.ordertv_oli_tv);
      holder.orderNumView = (TextView) convertView.findViewById(R.id.orderno_oli_tv);
      holder.dateView = (TextView) convertView.findViewById(R.id.ordertime_oli_tv);
      holder.actionView = (TextView) convertView.findViewById(R.id.order_action_oli_tv);

      convertView.setTag(holder);
    }
    else {
      // Recycled rows reuse the holder saved in their tag, so findViewById runs only once per row
      // view.
      holder = (OrderViewHolder) convertView.getTag();
    }

    JSONObject jo = items.get(position);
    holder.titleView.setText(jo.optString("title"));
    holder.sumPriceView.setText(jo.optString("sum_price"));
    holder.countView.setText(jo.optString("prnum"));
    holder.orderNumView.setText(jo.optString("ordernum"));
    holder.dateView.setText(jo.optString("indate"));

    // Only state "10" makes the action view visible, so repay can be tapped only on those rows. A
    // state not listed leaves the label, color and visibility the view already had, which on a
    // recycled view come from the order it showed before.
    String state = jo.optString("order_state");
    switch (state) {
      case "36":
        holder.stateView.setTextColor(Color.GREEN);
        holder.stateView.setText("支付成功");
        holder.actionView.setVisibility(View.INVISIBLE);
        break;
      case "10":
        holder.stateView.setTextColor(Color.BLACK);
        holder.stateView.setText("等待付款");
        holder.actionView.setVisibility(View.VISIBLE);
        break;
      case "34":
        holder.stateView.setTextColor(Color.BLACK);
        holder.stateView.setText("订单超时");
        holder.actionView.setVisibility(View.INVISIBLE);
        break;
      case "35":
      case "":
        holder.stateView.setTextColor(Color.RED);
        holder.stateView.setText("支付失败");
        holder.actionView.setVisibility(View.INVISIBLE);
        break;
    }

    // A new listener is attached on every bind, so a recycled view repays the order it shows now,
    // not the one it showed before.
    holder.actionView.setOnClickListener(new RepayClickListener(this, jo));

    return convertView;
  }
}
