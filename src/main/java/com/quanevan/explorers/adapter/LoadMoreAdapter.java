/*
 * Lists strings with an extra trailing footer row. One layout is used for every row, and its item
 * and footer parts are toggled per position. Rows recycle through a LoadMoreHolder tag, and each
 * row's arrow icon is tagged with its position.
 */
package com.quanevan.explorers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;

import java.util.ArrayList;

public class LoadMoreAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> items;

	public LoadMoreAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// For example, 3 items give 4 rows with position 3 as the footer, and a null list gives
		// none. An empty list gives one row, for which getView sets neither layout's visibility.
		return items != null ? (items.size()+1) : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoadMoreHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_visit_logs, null);
			holder = new LoadMoreHolder();
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.visitRecord);
			holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.loadMore);
			holder.textView = (TextView) convertView.findViewById(R.id.visit_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.arrow);
			
			convertView.setTag(holder);
		}else {
			holder = (LoadMoreHolder) convertView.getTag();
		}
		
		if (items != null && items.size() > 0) {
			// getCount() - 1 equals items.size(), the position of the extra row.
			if (position == getCount() - 1) {
				holder.itemLayout.setVisibility(View.GONE);
				holder.footerLayout.setVisibility(View.VISIBLE);
			}else {
				holder.itemLayout.setVisibility(View.VISIBLE);
				holder.footerLayout.setVisibility(View.GONE);
				holder.textView.setText(items.get(position));
			}
		}
		// The tag is set on every bind, including the footer, so a recycled view always reports
		// its current position.
		holder.iconView.setTag(position);
		return convertView;
	}
}
