/*
 * Starts the pay screen using the activity itself as context, with the extra "back" set to 1.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.pay.PaySeActivity;

class ADTPaySeClickListener implements View.OnClickListener {
	final ADTActivity activity;
	ADTPaySeClickListener (ADTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PaySeActivity.class);
		intent.putExtra("back", 1);
		activity.startActivity(intent);
	}
}
