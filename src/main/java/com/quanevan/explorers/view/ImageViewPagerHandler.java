package com.quanevan.explorers.view;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

/**
 * Auto-play of ImageViewPager: message 256 moves to the next page (from the last back to the
 * first) and asks for the next move after the interval. Does nothing unless autoplay is set.
 */
class ImageViewPagerHandler extends Handler {
    private final ImageViewPager pager;

    ImageViewPagerHandler(ImageViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 256 && pager.autoPlay) {
            pager.currentIndex = next(this, pager.viewPager, pager.interval);
        }
    }

    /** Shows the page after the current one and sends the next 256; returns the shown page. */
    static int next(Handler handler, ViewPager viewPager, int interval) {
        int page = (viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount();
        viewPager.setCurrentItem(page, page != 0);
        handler.sendEmptyMessageDelayed(256, interval);
        return page;
    }
}
