/*
 * Keeps PhotoActivity's currentIndex in step with the page the pager selects and refreshes the
 * title counter; for example, index 2 of 5 pages shows (3/5). Scroll callbacks are ignored.
 */
package com.ixletro.engine.imagetools.moader;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		activity.currentIndex = index;
		activity.titleBar2.setTitleText("大图浏览" + "(" + (activity.currentIndex + 1)
				+ "/" + activity.views.size() + ")");
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
