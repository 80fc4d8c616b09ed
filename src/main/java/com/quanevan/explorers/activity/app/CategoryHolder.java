/*
 * Holds one category row's title and app list views, with the owning adapter.
 */
package com.quanevan.explorers.activity.app;

import android.widget.TextView;

class CategoryHolder {
	final CategoryAdapter adapter;
	TextView title;
	HorizontalListView list;
	
	CategoryHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
	
	
}
