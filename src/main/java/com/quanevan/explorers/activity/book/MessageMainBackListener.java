/*
 * Closes MessageMainActivity by calling finish when the view is clicked.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class MessageMainBackListener implements View.OnClickListener {
	final MessageMainActivity activity;

	MessageMainBackListener(MessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
