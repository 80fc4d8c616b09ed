/*
 * Backs a vertical list of app categories, where each row shows the category name and a horizontal
 * list of its apps. That list gets a new HorizontalAppAdapter on every bind, and item taps go
 * through CategoryItemClickListener to the AppClickCallback set by setListener.
 */
package com.quanevan.explorers.activity.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.explorers.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	ArrayList<AppCategory> categories;
	HorizontalAppAdapter itemAdapter;
	AppClickCallback listener;

	public CategoryAdapter(Context context, ArrayList<AppCategory> list) {
		this.context = context;
		this.categories = list;
	}

	public void setListener(AppClickCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		CategoryHolder holder;
		// Only fresh rows are inflated; recycled rows reuse the CategoryHolder kept in the view
		// tag.
		if (view == null) {
			holder = new CategoryHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.app_category_item, null);
			holder.title = (TextView) view.findViewById(R.id.category_title);
			holder.list = (HorizontalListView) view
					.findViewById(R.id.category_app_list);
			view.setTag(holder);
		} else
			holder = (CategoryHolder) view.getTag();
		holder.title.setText(categories.get(i).getName());
		// itemAdapter is overwritten on each bind, so it refers only to the most recently bound
		// row's adapter.
		itemAdapter = new HorizontalAppAdapter(context, categories.get(i)
				.getApps());
		holder.list.setAdapter(itemAdapter);
		// The listener captures row index i so that a tap can find the app within this category.
		holder.list.setOnItemClickListener(new CategoryItemClickListener(this,
				i));
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
