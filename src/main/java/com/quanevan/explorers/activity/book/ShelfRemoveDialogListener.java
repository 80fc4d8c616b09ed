/*
 * Click handler for the remove confirmation's OK button; onClick does nothing, and owner is stored
 * but never read.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class ShelfRemoveDialogListener implements View.OnClickListener {
	final ShelfRemoveCallback owner;

	ShelfRemoveDialogListener(ShelfRemoveCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
