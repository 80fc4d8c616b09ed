/*
 * Pages the owner SlideShowView's imageViews list through a ViewPager, and each page is the image
 * view itself. The picture path for a page comes from the JSONObject stored as that view's tag.
 * Pages are added to and removed from the container directly, and no page state is saved or
 * restored.
 */
package com.ixletro.engine.viewdao;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.imagetools.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播图的 ViewPager 适配器
 */
class SlideShowAdapter  extends PagerAdapter{

	final SlideShowView owner;
	
	SlideShowAdapter(SlideShowView slideShowView){
		owner=slideShowView;
	}
	
	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The view must already carry a JSONObject tag. On a JSONException the exception is only
		// printed, and the listener and display steps still run.
		SimpleDraweeView imageView = owner.imageViews.get(position);
		JSONObject object = (JSONObject) imageView.getTag();
		String path=""; 
		try {
			path = object.getString("path");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new listener is made on each instantiation, carrying this page's position for the
		// click callback.
		imageView.setOnClickListener(new SlideShowClickListener(this,position));
		ImageLoader.display(imageView,path);
		((ViewPager)container).addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(owner.imageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity is enough because instantiateItem returns the page view itself as its key
		// object.
		return view == object;
	}

	@Override
	public int getCount() {
		return owner.imageViews.size();
	}
	
}
