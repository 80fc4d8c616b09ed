package com.quanevan.explorers.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps ImageViewPagerLoading.lastPosition at the shown page (the group a tapped item belongs to).
 */
class LoadingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final ImageViewPagerLoading pager;

    LoadingPageChangeListener(ImageViewPagerLoading pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        ImageViewPagerLoading.lastPosition = position;
        pager.startPage = position;
    }
}
