/*
 * Records each newly selected page in the static lastPosition, which all instances share, and in
 * this pager's own startPage.
 */
package com.quanevan.explorers.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps NewsViewPagerLoading.lastPosition at the shown page.
 */
class NewsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final NewsViewPagerLoading pager;

    NewsPageChangeListener(NewsViewPagerLoading pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        NewsViewPagerLoading.lastPosition = position;
        pager.startPage = position;
    }
}
