/*
 * Retry action for IndexActivity's error overlay: when called it reruns loadContent, which checks
 * the network again.
 */
package com.quanevan.explorers.activity.index;

import com.quanevan.explorers.util.Callback;

class RetryListener implements Callback {
	
	final IndexActivity activity;

	RetryListener(IndexActivity indexActivity) {
		this.activity = indexActivity;
	}

	@Override
	public void onFinished() {
		this.activity.loadContent();
	}
}
