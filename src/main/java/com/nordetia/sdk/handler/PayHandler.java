/*
 * Handler that, for message code 50, passes the PayResult stored under "prl" to
 * PayIntents.notifyResult together with the BaseActivity carried in msg.obj.
 */
package com.nordetia.sdk.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nordetia.sdk.activity.PayResult;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.view.BaseActivity;

public class PayHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 50: {
			Bundle data = msg.getData();
			PayIntents.notifyResult((BaseActivity) msg.obj,
					(PayResult) data.getSerializable("prl"));

		}
			break;
		}

		// After any single message, matched or not, a looper other than the main one is quit, so a
		// worker looper serving this handler ends after its first message.
		if (!getLooper().equals(Looper.getMainLooper())) {
			getLooper().quit();
		}
	}
}
