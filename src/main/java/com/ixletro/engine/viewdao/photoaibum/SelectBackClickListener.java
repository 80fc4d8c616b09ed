/*
 * Closes the photo picker; no setResult is made here, so unlike DoneClickListener no "paths" extra
 * is returned.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.view.View;

/**
 * Closes the picker without a result.
 */
class SelectBackClickListener implements View.OnClickListener {
	final PhotoSelectAPIActivity activity;

	SelectBackClickListener(PhotoSelectAPIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
