/*
 * Drives IndexActivity's banner pager. When a page is selected it lights the dot at that index and
 * dims the others. When scrolling comes to rest on the first or last page, it jumps without
 * animation to the opposite end, so the banner wraps around.
 */
package com.quanevan.explorers.activity.index;

import android.support.v4.view.ViewPager;

import com.quanevan.explorers.R;

class PagePositionListener implements ViewPager.OnPageChangeListener {

  final IndexActivity activity;

  /**
   * This flag is set by settling and cleared by dragging. The end jump at idle only happens when
   * the last state before idle was a drag rather than a settle.
   */
  boolean scrolling;

  PagePositionListener(IndexActivity context) {
    scrolling = false;
    activity = context;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int pos) {
    // The loop runs over bannerItems, so dotViews needs at least as many entries as bannerItems.
    for (int i = 0; i < activity.bannerItems.size(); i++) {
      if (pos != i) {
        activity.dotViews.get(i).setImageResource(R.drawable.other_banner_none_select);
      } else {
        activity.dotViews.get(i).setImageResource(R.drawable.other_banner_select);
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    switch (state) {
      case ViewPager.SCROLL_STATE_IDLE:
        // once the pager rests on either end, jump to the opposite end
        if (activity.bannerPager.getViewPager().getCurrentItem() == activity.bannerPager
            .getViewPager().getAdapter().getCount() - 1 && !scrolling) {
          activity.bannerPager.getViewPager().setCurrentItem(0, false);
        } else if (activity.bannerPager.getViewPager().getCurrentItem() == 0
            && !scrolling) {
          activity.bannerPager.getViewPager()
              .setCurrentItem(activity.bannerPager.getViewPager().getAdapter().getCount() - 1, false);
        }
        break;
      case ViewPager.SCROLL_STATE_DRAGGING:
        scrolling = false;
        break;
      case ViewPager.SCROLL_STATE_SETTLING:
        scrolling = true;
        break;
      default:
        break;
    }
  }
}
