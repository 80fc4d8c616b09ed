package com.ixletro.engine.viewdao.photoaibum;

import android.view.View;

/**
 * Closes the album list without a choice.
 */
class AlbumCancelClickListener implements View.OnClickListener {
	final PhotoAlbumActivity activity;

	AlbumCancelClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
