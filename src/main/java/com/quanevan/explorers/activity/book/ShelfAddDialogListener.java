/*
 * Click handler for the add confirmation's OK button; onClick does nothing, and owner is stored
 * but never read.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class ShelfAddDialogListener implements View.OnClickListener {
	final ShelfAddCallback owner;

	ShelfAddDialogListener(ShelfAddCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
