/*
 * Ends the picker with RESULT_OK and the current selection; the item listeners keep selectedPaths
 * in step with selectedIds and selectedItems.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.content.Intent;
import android.view.View;

/**
 * Returns the selected paths as the "paths" extra.
 */
class DoneClickListener implements View.OnClickListener {
	final PhotoSelectAPIActivity activity;

	DoneClickListener(PhotoSelectAPIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With nothing selected, this still returns RESULT_OK with an empty list.
		activity.setResult(PhotoSelectAPIActivity.RESULT_OK, new Intent().putStringArrayListExtra("paths", activity.selectedPaths));
		activity.finish();
	}
}
