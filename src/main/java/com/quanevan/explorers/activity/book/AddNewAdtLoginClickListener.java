/*
 * Opens the login screen with "where" set to 2, unlike the book-list and recommend login handlers,
 * which pass 5.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.mine.LoginActivity;

class AddNewAdtLoginClickListener implements View.OnClickListener {
	final AddNewAdtActivity activity;

	AddNewAdtLoginClickListener(AddNewAdtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				LoginActivity.class);
		intent.putExtra("where", 2);
		activity.startActivity(intent);
	}

}
