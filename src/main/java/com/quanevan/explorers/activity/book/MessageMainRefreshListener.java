/*
 * Each click calls the activity's purchaseInfo again, so the view can resend that request any
 * number of times.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class MessageMainRefreshListener implements View.OnClickListener {
	final MessageMainActivity activity;

	MessageMainRefreshListener(MessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.purchaseInfo();
	}
}
