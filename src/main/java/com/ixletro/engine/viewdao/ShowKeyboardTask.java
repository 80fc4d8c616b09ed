/*
 * Timer task that asks the input method manager to show the soft keyboard for the activity's
 * editText. run() executes on the Timer's own thread, not the UI thread.
 */
package com.ixletro.engine.viewdao;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 弹出软键盘
 */
class ShowKeyboardTask extends TimerTask{
	final UpdateTextActivity activity ;
	ShowKeyboardTask(UpdateTextActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.editText, 0);
	}
}
