/*
 * Handles the detail request for MessageMainActivity. Both paths dismiss the loading indicator
 * first. On success, the response is stored on the activity before onDetailLoaded runs, so that
 * method can read it; on failure, the message is shown as a toast.
 */
package com.quanevan.explorers.activity.book;

import org.json.JSONObject;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

class MessageDetailCallback implements ResponseListener {
	final MessageMainActivity activity;

	MessageDetailCallback(MessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		this.activity.dismissLoading();
		this.activity.response = response;
		this.activity.onDetailLoaded();
	}

	@Override
	public void onFailure(JSONObject response, String msg) {
		this.activity.dismissLoading();
		ToastUtil.showVibratingToast(msg);
	}
}
