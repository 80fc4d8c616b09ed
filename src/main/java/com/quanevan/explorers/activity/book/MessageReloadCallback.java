package com.quanevan.explorers.activity.book;

import com.quanevan.explorers.util.Callback;

class MessageReloadCallback implements Callback {
	final MessageActivity activity;

	MessageReloadCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		// Retries the network check and the first refresh each time onFinished fires.
		this.activity.startRefresh();
	}
}
