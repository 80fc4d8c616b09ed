/*
 * Caches a grid tile's ImageView on the recycled view, with a reference to its adapter.
 */
package com.ixletro.engine.viewdao;

import android.widget.ImageView;

class ViewHolder {

	final PhotoGridAdapter photoGridAdapter;

	ViewHolder(PhotoGridAdapter photoGridAdapter) {
		this.photoGridAdapter = photoGridAdapter;
	}

	ImageView imageView;
}
