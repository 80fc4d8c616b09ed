/*
 * Opens the book intro screen for a tapped result row, passing the row's "id" as "bookid"; the
 * position indexes results with no offset, unlike the recommend list, which subtracts one.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CategorySearchItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryActivity activity;

	CategorySearchItemClickListener(CategoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.getApplicationContext(),
				IntroActivity.class);
		Map<String, String> map = activity.results.get(position);
		intent.putExtra("bookid", map.get("id"));
		activity.startActivity(intent);
	}
}
