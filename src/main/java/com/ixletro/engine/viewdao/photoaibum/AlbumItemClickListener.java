/*
 * Ends the album list with RESULT_OK and the tapped album; the album list was opened by
 * AlbumButtonClickListener under request 1011.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped album to the picker as the "aibum" extra.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoAlbumActivity activity;

	AlbumItemClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes activity.albums directly, so the grid must list albums in that same
		// order.
		activity.setResult(PhotoAlbumActivity.RESULT_OK, new Intent().putExtra("aibum", activity.albums.get(position)));
		activity.finish();
	}
}
