/*
 * Resolves a tap in a category's horizontal app list to an app, using the category index captured
 * at bind time and the tapped position, and reports the app's ID to the adapter's
 * AppClickCallback.
 */
package com.quanevan.explorers.activity.app;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryAdapter adapter;
	final int categoryIndex;

	CategoryItemClickListener(CategoryAdapter adapter, int categoryIndex) {
		this.adapter = adapter;
		this.categoryIndex = categoryIndex;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the category's apps. listener must be set before any click.
		adapter.listener
				.onAppClick(view, adapter.categories.get(categoryIndex).getApps().get(position).getAppId());
	}
}
