/*
 * Acts like ViewRemoveClickListener: it removes the overlay's content view and then calls its
 * callback, which must be set because it is called without a null check.
 */
package com.quanevan.explorers.util;

import android.view.View;
import android.widget.FrameLayout;

class ViewRemoveClickListenerAlt implements
		android.view.View.OnClickListener {
	final MessageOverlay overlay;
	final FrameLayout layout;

	ViewRemoveClickListenerAlt(MessageOverlay messageOverlay, FrameLayout framelayout) {
		super();
		overlay = messageOverlay;
		this.layout = framelayout;
	}
	public void onClick(View view) {
		layout.removeView(overlay.contentView);
		overlay.callback.onFinished();
	}
}
