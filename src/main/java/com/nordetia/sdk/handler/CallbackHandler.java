/*
 * Handler that takes the JsonResponse stored under the "response" key of each message's Bundle and
 * passes it to onCompletedUIBiz on the thread whose looper this handler is bound to.
 */
package com.nordetia.sdk.handler;

import android.os.Handler;
import android.os.Message;

import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.network.ResultCallback;

public class CallbackHandler extends Handler {

	/**
	 * http方法回调
	 */
	private ResultCallback  callback;

	public CallbackHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The key must match the one RequestTask uses when it posts the message; any other key
		// yields null here.
		JsonResponse response = (JsonResponse) msg.getData().getSerializable(
				"response");
		if (callback != null) {
			callback.onCompletedUIBiz(response);
		}
	}
}
