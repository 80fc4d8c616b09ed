/*
 * Opens the login screen with the extra "where" set to 5, the same value the item-list login
 * dialog and the recommend screen pass.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.mine.LoginActivity;

class ADTLoginClickListener implements View.OnClickListener {
	final ADTActivity activity;

	ADTLoginClickListener(ADTActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				LoginActivity.class);
		intent.putExtra("where", 5);
		activity.startActivity(intent);
	}
}
