package com.ixletro.engine.viewdao.photoaibum;

import android.content.Intent;
import android.view.View;

/**
 * Opens the album list; the chosen album comes back under request 1011.
 */
class AlbumButtonClickListener implements View.OnClickListener {
	final PhotoSelectAPIActivity activity;

	AlbumButtonClickListener(PhotoSelectAPIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, PhotoAlbumActivity.class), 1011);
	}
}
