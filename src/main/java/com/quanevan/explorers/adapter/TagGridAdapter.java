/*
 * Feeds a grid one text cell per tag string. It inflates classifygrid_item only when no view is
 * offered for reuse, and gives each cell a CategoryClickListener that holds this adapter and the
 * cell's position.
 */
package com.quanevan.explorers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.explorers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag cells of one category row; tapping a tag opens the books of that tag.
 */
public class TagGridAdapter extends BaseAdapter {
	Context context;
	List<String> tags;

	public TagGridAdapter(Context context, ArrayList<String> tags) {
		this.context = context;
		// The list is kept as passed, not copied.
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.classifygrid_item, parent, false);
		}
		((TextView) convertView).setText(tags.get(position));
		// The listener is set on every bind, so a reused cell gets the listener for its new
		// position.
		convertView.setOnClickListener(new CategoryClickListener(this, position));
		return convertView;
	}
}
