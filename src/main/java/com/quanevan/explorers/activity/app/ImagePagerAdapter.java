/*
 * Feeds ImagePagerActivity's ViewPager from a list of image URLs, one ImageFragment per URL; a
 * null list gives zero pages.
 */
package com.quanevan.explorers.activity.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> imageUrls;
    final ImagePagerActivity activity;
    public ImagePagerAdapter(final ImagePagerActivity owner, FragmentManager fm, final ArrayList fileList) {
        super(fm);
        this.activity = owner;
        this.imageUrls = fileList;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
    	// Called only for positions below getCount; pages that scroll away may be destroyed and
    	// built again through this method.
    	return ImageFragment.newInstance(imageUrls.get(position));
    }

}
