/*
 * Hides the soft keyboard for the window holding the given EditText by passing its window token to
 * the input method service with no flags.
 */
package com.ixletro.engine.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
	public static  void hideKeyboard(EditText editText,Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
