/*
 * Serves a fixed list of views as pager pages, using each view itself as the page key.
 */
package com.quanevan.explorers.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the pager widgets: the given views themselves, in order.
 */
class ImageViewPagerAdapter extends PagerAdapter {
    private final ArrayList<View> views;

    ImageViewPagerAdapter(ImageViewPager owner, Context context, ArrayList<View> views) {
        this(views);
    }

    ImageViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = views.get(position);
        // The page view is added to the pager and returned as its key. That is why
        // isViewFromObject compares by identity and why destroyItem can remove the key itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
