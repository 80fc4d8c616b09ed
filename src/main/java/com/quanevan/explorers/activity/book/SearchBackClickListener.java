/*
 * Closes the search screen and then hides the keyboard, the reverse of the cancel handler's order.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchBackClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.hideKeyboard();
	}
}
