/*
 * Turns the raw result string of an AliPayApi.SDK_PAY_FLAG message into a PayResult with an SDK
 * code and memo text, then reports it through PayIntents.notifyResult to an activity that is held
 * only weakly.
 */
package com.nordetia.sdk.handler;

import android.os.Handler;
import android.os.Message;

import com.nordetia.sdk.activity.AliPayApi;
import com.nordetia.sdk.activity.PayResult;
import com.nordetia.sdk.alipay.Result;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.view.BaseActivity;

import java.lang.ref.WeakReference;

public class PayResultHandler extends Handler {

	/**
	 * Weak reference, so a pending message does not keep a finished activity alive; once the
	 * activity is collected, incoming messages are dropped.
	 */
	private final WeakReference<BaseActivity> activityRef;

	public PayResultHandler(BaseActivity activity) {
		this.activityRef = new WeakReference<BaseActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity activity = activityRef.get();
		if (activity == null) {
			return;
		}

		switch (msg.what) {

		case AliPayApi.SDK_PAY_FLAG: {
			Result result = new Result((String) msg.obj);
			result.parseResult();

			PayResult payResult = new PayResult();

			// The checks run in order and use substring matching, so the first listed status found
			// wins; for example a status of 6001 yields code 2, and an unlisted status yields code
			// 1. With a null status no code or message is set, but the result is still delivered.
			if (result.getResultStatus() != null) {
				if (result.getResultStatus().contains("9000")) {
					payResult.setCode(0);
				} else if (result.getResultStatus().contains("4001")) {
					payResult.setCode(4);
				} else if (result.getResultStatus().contains("4006")) {
					payResult.setCode(1);
				} else if (result.getResultStatus().contains("6001")) {
					payResult.setCode(2);
				} else if (result.getResultStatus().contains("6002")) {
					payResult.setCode(3);
				} else {
					payResult.setCode(1);
				}
				payResult.setMessage(result.getMemo());
			}
			PayIntents.notifyResult(activity, payResult);
		}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
