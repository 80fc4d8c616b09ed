/*
 * Attached to the popup's outer layout, so a click there closes the popup and clears its
 * animation.
 */
package com.quanevan.explorers.activity.video;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final VideoListActivity activity;

	PopupDismissListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
