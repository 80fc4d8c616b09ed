/*
 * Enter button handler; returnResult sends back the current path list and closes the activity.
 */
package com.ixletro.engine.imagetools.moader;

import android.view.View;

class EnterClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	EnterClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnResult();
	}
}
