/*
 * Button handler for the not-logged-in dialog built by the item click listener; it reaches the
 * activity through that listener and starts login with "where" set to 5.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.activity.mine.LoginActivity;

class ADTLoginDialogClickListener implements View.OnClickListener {
	final ADTItemClickListener parent;
	ADTLoginDialogClickListener (ADTItemClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.activity.getApplicationContext(),
				LoginActivity.class);
		intent.putExtra("where", 5);
		parent.activity.startActivity(intent);
	}
}
