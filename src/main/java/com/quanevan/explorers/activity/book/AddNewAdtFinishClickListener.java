/*
 * Button handler for the save-success dialog; it closes the add screen, which it reaches through
 * the save callback.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

class AddNewAdtFinishClickListener implements View.OnClickListener {
	final AddNewAdtSaveCallback parent;

	AddNewAdtFinishClickListener(AddNewAdtSaveCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.finish();
	}
}
