/*
 * Callback receiving the NumberInputView that changed and its new value.
 */
package com.ixletro.engine.viewdao;

import android.view.View;

public interface OnNumChangeListener {
	public void onNumChanged(View view, int num);
}
