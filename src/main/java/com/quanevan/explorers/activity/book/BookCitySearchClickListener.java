/*
 * Starts the search screen, without extras, when the book city screen's listened view is clicked.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

class BookCitySearchClickListener implements View.OnClickListener {
	final BookCityActivity activity;

	BookCitySearchClickListener(BookCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				SearchActivity.class);
		activity.startActivity(intent);
	}
}
