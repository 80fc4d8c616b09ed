/*
 * Feeds a grid with one cell per category map, showing its name and a thumbnail loaded by URL
 * through AQuery. Cells are recycled the same way as the other adapters here: children are looked
 * up once and cached in a CategoryHolder kept as the view's tag.
 */
package com.quanevan.explorers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;

import java.util.ArrayList;
import java.util.Map;

public class CategoryAdapter2 extends BaseAdapter {

	private Context context;
	private ArrayList<Map<String, String>> categories;
	private AQuery imageLoader;

	public CategoryAdapter2(Context context,
			ArrayList<Map<String, String>> categories) {
		this.context = context;
		this.categories = categories;
		imageLoader = new AQuery(context);
	}

	@Override
	public int getCount() {
		// A null list gives no cells.
		return categories != null ? categories.size() : 0;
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
		CategoryHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_gridview_item, null);
			holder = new CategoryHolder();
			holder.tagView = (ImageView) convertView.findViewById(R.id.hot_tag);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}

		holder.nameView.setText(categories.get(position).get("name"));
		// The thumbnail URL comes from the small_img_url key.
		imageLoader.id(holder.thumbView).image(
				categories.get(position).get("small_img_url"));

		// The tag image carries the cell's position as its tag, so code reading that tag can tell
		// which cell it belongs to. It is rewritten on each bind because cells are recycled.
		holder.tagView.setTag(position);
		return convertView;
	}

}
