/*
 * Advances a NewsViewPagerLoading on messages and stores the page that ImageViewPagerHandler.next
 * returns as the pager's startPage.
 */
package com.quanevan.explorers.view;

import android.os.Handler;
import android.os.Message;

/**
 * Auto-play of NewsViewPagerLoading, as ImageViewPagerHandler does it.
 */
class NewsHandler extends Handler {
    private final NewsViewPagerLoading pager;

    NewsHandler(NewsViewPagerLoading pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing happens for other messages, when auto-play is off, or when there are no pages.
        if (msg.what == 256 && pager.autoPlay && pager.itemCount > 0) {
            pager.startPage = ImageViewPagerHandler.next(this, pager.viewPager, pager.interval);
        }
    }
}
