/*
 * Pager adapter over PhotoActivity's list of prebuilt page views; each view is its own page object
 * and is added to or removed from the pager on demand. count is cached from the list and only
 * refreshed through setViews, so any change to the list must be followed by setViews.
 */
package com.ixletro.engine.imagetools.moader;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {
	final PhotoActivity activity;
	private ArrayList<View> views;
	private int count;

	/**
	 * 构造函数
	 * 
	 */
	public PhotoPagerAdapter(PhotoActivity photoActivity,
			ArrayList<View> views) {
		this.activity = photoActivity;
		this.views = views;
		this.count = views == null ? 0 : views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page, which
		// the delete handler relies on after shifting the list.
		return POSITION_NONE;
	}

	@Override
	public void startUpdate(View view) {

	}

	@Override
	public Object instantiateItem(View container, final int position) {
		// position % count maps a position into the list; with an empty list getCount is zero, so
		// the pager asks for no page.
		try {
			((ViewPager) container).addView(views.get(position % count), 0);
		} catch (Exception e) {
		}
		return views.get(position % count);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position % count));
	}

	public void setViews(ArrayList<View> views) {
		this.views = views;
		this.count = views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public int getCount() {
		return count;
	}

}
