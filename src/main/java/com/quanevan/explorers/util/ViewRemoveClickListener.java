/*
 * Click handler that removes a MessageOverlay's content view from the given FrameLayout, then runs
 * the overlay's completion callback.
 */
package com.quanevan.explorers.util;

import android.view.View;
import android.widget.FrameLayout;

class ViewRemoveClickListener implements
		android.view.View.OnClickListener {
	final MessageOverlay overlay;
	final FrameLayout layout;

	ViewRemoveClickListener(MessageOverlay messageOverlay, FrameLayout framelayout) {
		super();
		overlay = messageOverlay;
		this.layout = framelayout;
	}

	public void onClick(View view) {
		layout.removeView(overlay.contentView);
		overlay.callback.onFinished();
	}
}
