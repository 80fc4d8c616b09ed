package com.ixletro.engine.viewdao.photoaibum;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the bottom strip unselects that photo.
 */
class BottomItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoSelectAPIActivity activity;

	BottomItemClickListener(PhotoSelectAPIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		unselect(activity, position);
	}

	/**
	 * Removes entry index from the three parallel selection lists and clears the check of every
	 * shown photo with that path, which may be another instance than the stored one.
	 */
	static void unselect(PhotoSelectAPIActivity activity, int index) {
		String path = activity.selectedPaths.remove(index);
		activity.selectedIds.remove(index);
		activity.selectedItems.remove(index).setSelect(false);
		for (PhotoItem item : activity.album.getBitList()) {
			if (path.equals(item.getPath())) {
				item.setSelect(false);
			}
		}
		activity.refreshBottomBar();
		activity.photoAdapter.notifyDataSetChanged();
	}
}
