/*
 * Supplies the app cells of one category's horizontal list, each showing the app's icon from its
 * image URL and its name, with 10 passed as the truncation limit.
 */
package com.quanevan.explorers.activity.app;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.utils.StringUtils;

import java.util.ArrayList;

public class HorizontalAppAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<AppInfo> apps;

	public HorizontalAppAdapter(Context context, ArrayList<AppInfo> apps) {
		inflater = LayoutInflater.from(context);
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the AppInfo itself, while getItemId gives 0 for every row.
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		GalleryViewHolder holder;
		// New cells are inflated and their views cached in a GalleryViewHolder in the tag;
		// recycled cells take that holder back from the tag.
		if (view == null) {
			holder = new GalleryViewHolder(this);
			view = inflater.inflate(R.layout.app_item_content, null);
			holder.image = (SimpleDraweeView) view
					.findViewById(R.id.app_item_icon);
			holder.title = (TextView) view.findViewById(R.id.app_item_name);
			view.setTag(holder);
		} else {
			holder = (GalleryViewHolder) view.getTag();
		}
		holder.image.setImageURI(Uri.parse(apps.get(i).getImageurl()));
		holder.title
				.setText(StringUtils.truncate(apps.get(i).getName(), 10));
		return view;
	}
}
