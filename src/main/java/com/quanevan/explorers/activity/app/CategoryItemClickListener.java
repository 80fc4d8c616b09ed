package com.quanevan.explorers.activity.app;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryAdapter adapter;
	final int position;

	CategoryItemClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 indexes the category's apps. listener must be set before any click.
		adapter.listener
				.onAppClick(arg1, adapter.categories.get(position).getApps().get(arg2).getAppId());
	}
}
