/*
 * Feeds a RecyclerView grid of apps, where each cell shows the app's icon from its image URL and a
 * shortened name. When a click callback is set, taps are reported through AppClickListener with
 * the app's ID.
 */
package com.quanevan.explorers.activity.app;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.utils.StringUtils;

import java.util.ArrayList;

public class AppGridAdapter extends RecyclerView.Adapter<AppGridHolder> {
	/**
	 * Both fields are package-visible and are read by AppClickListener at tap time; apps must be
	 * non-null before the adapter is attached, because getItemCount dereferences it.
	 */
	ArrayList<AppInfo> apps;
	AppClickCallback listener;
	private LayoutInflater inflater;

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public AppGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(AppGridHolder holder, int position) {
		bindItem(holder, position);
	}

	public void bindItem(AppGridHolder holder, int position) {
		holder.imageView.setImageURI(Uri
				.parse(apps.get(position).getImageurl()));
		// 10 is the length limit passed to StringUtils.truncate.
		holder.titleView.setText(StringUtils.truncate(apps.get(position).getName(),
				10));
		if (listener != null) {
			holder.itemView.setOnClickListener(new AppClickListener(this, holder, position));
		}
	}

	public AppGridHolder createHolder(ViewGroup parent, int viewType) {
		inflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because RecyclerView adds the item view itself.
		View itemView = inflater.inflate(R.layout.app_item_content, parent, false);
		AppGridHolder holder = new AppGridHolder(itemView);
		holder.imageView = (SimpleDraweeView) itemView.findViewById(R.id.app_item_icon);
		holder.titleView = (TextView) itemView.findViewById(R.id.app_item_name);
		return holder;
	}
}
