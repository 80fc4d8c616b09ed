/*
 * Exit button handler; it closes PhotoActivity without setting a result.
 */
package com.ixletro.engine.imagetools.moader;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	ExitClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
