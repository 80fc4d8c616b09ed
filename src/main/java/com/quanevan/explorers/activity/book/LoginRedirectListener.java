/*
 * On click, opens LoginActivity from the application context and passes an int extra "where" set
 * to 5 for LoginActivity to read.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.mine.LoginActivity;

class LoginRedirectListener implements View.OnClickListener {
	final MessageActivity activity;

	LoginRedirectListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.getApplicationContext(), LoginActivity.class);
		intent.putExtra("where", 5);
		this.activity.startActivity(intent);
	}
}
