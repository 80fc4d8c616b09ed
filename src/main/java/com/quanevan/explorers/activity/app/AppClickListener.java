/*
 * Forwards a grid cell tap to the adapter's AppClickCallback, with the cell's root view and the ID
 * of the app at the position captured when the cell was bound.
 */
package com.quanevan.explorers.activity.app;

import android.view.View;

class AppClickListener implements View.OnClickListener {
	final AppGridAdapter adapter;
	final AppGridHolder holder;
	final int position;
	
	AppClickListener(AppGridAdapter adapter, AppGridHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.onAppClick(holder.itemView, adapter.apps.get(position).getAppId());
	}
}
