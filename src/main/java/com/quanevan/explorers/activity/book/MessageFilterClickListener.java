/*
 * On click, toggles the activity's adtSelectPopup and passes it the clicked view.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class MessageFilterClickListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageFilterClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.adtSelectPopup.toggle(v);
	}
}
