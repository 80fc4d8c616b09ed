package com.ixletro.engine.viewdao.photoaibum;

import android.view.View;

/**
 * Closes the album list without a choice.
 */
class AlbumBackClickListener implements View.OnClickListener {
	final PhotoAlbumActivity activity;

	AlbumBackClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
