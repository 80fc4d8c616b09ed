/*
 * Passed to the error overlay; its onFinished retries loading through the activity's reloadData.
 */
package com.quanevan.explorers.activity.video;

import com.quanevan.explorers.util.Callback;

class ReloadCallback implements Callback {
		final VideoListActivity activity;

		ReloadCallback(VideoListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFinished() {
			activity.reloadData();
		}
	}
