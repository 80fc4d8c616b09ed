/*
 * Turns ImageViewPagerLoading's pages on each delayed 256 message and stores the new page in
 * startPage.
 */
package com.quanevan.explorers.view;

import android.os.Handler;
import android.os.Message;

/**
 * Auto-play of ImageViewPagerLoading, as ImageViewPagerHandler does it.
 */
class LoadingHandler extends Handler {
    private final ImageViewPagerLoading pager;

    LoadingHandler(ImageViewPagerLoading pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // next takes the page modulo the page count, so the itemCount > 0 check keeps an empty
        // pager from dividing by zero.
        if (msg.what == 256 && pager.autoPlay && pager.itemCount > 0) {
            pager.startPage = ImageViewPagerHandler.next(this, pager.viewPager, pager.interval);
        }
    }
}
