/*
 * Handles the popup's cancel button by dismissing the download popup and clearing the slide-in
 * animation that ItemClickListener started.
 */
package com.quanevan.explorers.activity.video;

import android.annotation.SuppressLint;
import android.view.View;

class PopupCancelListener implements View.OnClickListener {
	final VideoListActivity activity;

	PopupCancelListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
