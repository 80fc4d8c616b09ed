/*
 * Keeps the search button in step with the input after every edit. An empty field labels it 取消 and
 * closes the screen on click, while any text labels it 搜索 and submits. A new listener object
 * replaces the old one each time.
 */
package com.quanevan.explorers.activity.book;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = s.length();
		if (length < 1) {
			activity.searchButton.setText("取消");
			activity.searchButton.setOnClickListener(new SearchCancelClickListener(this));
		} else {
			activity.searchButton.setText("搜索");
			activity.searchButton.setOnClickListener(new SearchSubmitClickListener(this));
		}
	}

}
