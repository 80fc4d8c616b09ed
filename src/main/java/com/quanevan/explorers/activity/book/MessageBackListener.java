/*
 * Closes MessageActivity by calling finish when the attached view is clicked.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class MessageBackListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageBackListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
