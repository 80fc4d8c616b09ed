/*
 * Reports a tap on an image to the adapter's ImageClickCallback, with the position captured when
 * the cell was bound.
 */
package com.quanevan.explorers.activity.app;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final ImageAdapter adapter;
	final int position;
	
	ImageClickListener(ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onImageClick(v, position);
	}
}
