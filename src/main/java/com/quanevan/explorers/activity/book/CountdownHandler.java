package com.quanevan.explorers.activity.book;

import android.os.Handler;
import android.os.Message;

import com.quanevan.explorers.util.StoragePaths;

/**
 * what 1 shows msg.obj as text; what 2 is a one-second countdown tick.
 */
class CountdownHandler extends Handler {
	final ADTActivity activity;

	CountdownHandler(ADTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			this.activity.adTextView.setText("" + msg.obj);
			break;
		// Each tick shows countdown and then decrements it. Starting from 3, it shows 3, 2, 1 and
		// navigates on the third tick. When shouldRefresh is false the tick is dropped and the
		// chain stops.
		case 2:
			if (this.activity.shouldRefresh) {
				this.activity.adDialog.setCountdown(this.activity.countdown);
				this.activity.countdown--;
				if (this.activity.countdown < 1) {
					this.activity.countdown = StoragePaths.threadCount;
					this.activity.adDialog.dismiss();
					this.activity.navigateByUserType();
				} else {
					this.activity.handler.sendEmptyMessageDelayed(2, 1000L);
				}
			}
			break;
		}
	}
}
