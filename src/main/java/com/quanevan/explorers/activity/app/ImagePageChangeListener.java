package com.quanevan.explorers.activity.app;

import android.support.v4.view.ViewPager;

import com.quanevan.explorers.R;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;
	ImagePageChangeListener(final ImagePagerActivity owner) {
		this.activity=owner;
	}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages count from 0, so the label shows position + 1 of the total; the first of 5 pages
        // shows 1 and 5.
        final String text = activity.getString(R.string.image_index, position + 1, activity.pager.getAdapter().getCount());
        activity.indexView.setText(text);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
