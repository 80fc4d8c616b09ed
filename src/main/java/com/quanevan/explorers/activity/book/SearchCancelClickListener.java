/*
 * Set while the search input is empty: it hides the keyboard, then closes the search screen, which
 * it reaches through the text watcher.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
	final SearchTextWatcher watcher;
	
	SearchCancelClickListener(SearchTextWatcher watcher) {
		this.watcher = watcher;
	}
	
	@Override
	public void onClick(View v) {
		watcher.activity.hideKeyboard();
		watcher.activity.finish();
	}
}
