/*
 * Handles the guide's start button. It first records that the first run is done, then opens the
 * main screen, both through its adapter.
 */
package com.quanevan.explorers.adapter;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	private final GuidePagerAdapter adapter;

	GuideClickListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.markFirstRunDone();
		adapter.openMainActivity();
	}
}
