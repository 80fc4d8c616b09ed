/*
 * Finishes the video list activity when the title bar's back button is clicked.
 */
package com.quanevan.explorers.activity.video;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final VideoListActivity activity;

	BackClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
