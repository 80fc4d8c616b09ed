/*
 * Opens the book city screen, with no extras, when the bookshelf screen's listened button is
 * clicked.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

class MyBookShelfOpenCityListener implements View.OnClickListener {
	final MyBookShelfActivity activity;
	
	MyBookShelfOpenCityListener(MyBookShelfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View button) {
		Intent intent = new Intent(activity.getApplicationContext(),
				BookCityActivity.class);
		activity.startActivity(intent);
	}

}
