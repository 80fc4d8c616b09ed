/*
 * Key listener for the plate-number field of UpdateTextActivity that accepts only ASCII letters
 * and digits on a plain text keyboard.
 */
package com.ixletro.engine.viewdao;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Plate-number keys: letters and digits, no symbols.
 */
class AlphanumericKeyListener extends NumberKeyListener {
	final UpdateTextActivity activity;

	AlphanumericKeyListener(UpdateTextActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		// NumberKeyListener filters out every other character.
		return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
