/*
 * Closing the ad on the download progress dialog hides the dialog and cancels the download that
 * downloadVideo started.
 */
package com.quanevan.explorers.activity.video;

import com.quanevan.explorers.ad.AdCloseCallback;

class DialogCancelCallback implements AdCloseCallback {
	final VideoListActivity activity;

	DialogCancelCallback(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.downloadDialog.cancel();
		activity.downloadHandler.cancel();
	}
}
