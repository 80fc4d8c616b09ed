/*
 * Keeps the slideshow's dots and currentPosition in step with the ViewPager and wraps the pager
 * around its ends. The settling flag, kept across callbacks, records whether the last gesture
 * ended in a settle animation. The wrap happens only on an idle state reached without one.
 */
package com.ixletro.engine.viewdao;

import android.support.v4.view.ViewPager;

import com.ixletro.engine.R;

class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
    final SlideShowView slideShowView;
    boolean settling;

    SlidePageChangeListener(SlideShowView slideShowView) {
        super();
        this.slideShowView = slideShowView;
        settling = false;
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the position that SlideShowHandler reads when it moves the pager.
        slideShowView.currentPosition = position;
        //设置装点的选中状态
        for (int i = 0; i < this.slideShowView.dots.size(); i++) {
            if (i == position)
                this.slideShowView.dots.get(position).setBackgroundResource(
                        R.drawable.dot_focus);
            else
                this.slideShowView.dots.get(i).setBackgroundResource(
                        R.drawable.dot_blur);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // States: 0 idle, 1 dragging, 2 settling. A drag clears the settling flag and settling sets
        // it.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Idle on the last page without a settle jumps to the first, and idle on the first
                // jumps to the last; e.g. with 5 pages, item 4 goes to 0. After a settle the flag
                // stays true until the next drag, so no jump happens.
                if (this.slideShowView.viewPager.getCurrentItem() == this.slideShowView.viewPager.getAdapter()
                        .getCount() - 1 && !this.settling) {
                    this.slideShowView.viewPager.setCurrentItem(0);
                } else if (this.slideShowView.viewPager.getCurrentItem() == 0 && !this.settling) {
                    this.slideShowView.viewPager.setCurrentItem(this.slideShowView.viewPager.getAdapter().getCount() - 1);
                }
                break;

            case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
                this.settling = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:// 界面切换后
                this.settling = true;
                break;
        }
    }
}
