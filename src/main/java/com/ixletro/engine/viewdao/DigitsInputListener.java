package com.ixletro.engine.viewdao;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Price keys: digits and the dot, on the decimal number keyboard.
 */
class DigitsInputListener extends NumberKeyListener {
	final UpdateTextActivity activity;

	DigitsInputListener(UpdateTextActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		return "0123456789.".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
	}
}
