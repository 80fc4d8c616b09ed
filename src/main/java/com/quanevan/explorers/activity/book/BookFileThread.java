package com.quanevan.explorers.activity.book;

import android.os.Bundle;
import android.os.Message;

class BookFileThread extends Thread {
	final IntroActivity activity;

	final String json;
	final String path;
	final int isload;

	/**
	 * Writes json to path when started. writeTextFile's result becomes msg.what, and isload travels
	 * in the bundle under "isload".
	 */
	public BookFileThread(IntroActivity activity, String json, String path, int isload) {
		this.activity = activity;
		this.json = json;
		this.path = path;
		this.isload = isload;
	}

	@Override
	public void run() {
		int result = this.activity.writeTextFile(path, json);
		Message msg = new Message();
		msg.what = result;
		Bundle bundle = new Bundle();
		bundle.putInt("isload", isload);
		msg.setData(bundle);
		this.activity.handler.sendMessage(msg);
	}
}
