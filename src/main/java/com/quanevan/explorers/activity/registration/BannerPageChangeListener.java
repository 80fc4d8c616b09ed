package com.quanevan.explorers.activity.registration;

import android.support.v4.view.ViewPager;

import com.quanevan.explorers.R;

/**
 * Keeps the dot indicators in step with the banner pager and wraps it around at either end.
 */
class BannerPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final RegistrationActivity activity;
  /**
   * Set when state 2 is reported and cleared on state 1. The wrap in state 0 happens only when it
   * is false.
   */
  boolean settling;
  
  BannerPageChangeListener(RegistrationActivity activity)
  {
    this.activity = activity;
    this.settling = false;
  }
  
  @Override
  public void onPageScrollStateChanged(int state)
  {
    // State 0 on the last index, which is the adapter's getCount() minus 1, jumps to 0; state 0 on index
    // 0 jumps to that last index.
    switch (state)
    {
    case ViewPager.SCROLL_STATE_IDLE:
      // Wrap around at either end when the pager comes to rest after a drag
      if ((this.activity.bannerPager.getViewPager().getCurrentItem() == this.activity.bannerPager.getViewPager().getAdapter().getCount() - 1) && (!this.settling))
      {
        this.activity.bannerPager.getViewPager().setCurrentItem(0, false);
        break;
      }
      if ((this.activity.bannerPager.getViewPager().getCurrentItem() == 0) && (!this.settling)) {
        this.activity.bannerPager.getViewPager().setCurrentItem(this.activity.bannerPager.getViewPager().getAdapter().getCount() - 1, false);
      }
      break;
    case ViewPager.SCROLL_STATE_DRAGGING:
      this.settling = false;
      break;
    case ViewPager.SCROLL_STATE_SETTLING:
      this.settling = true;
      break;
    default:
      break;
    }
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position)
  {
    // Highlights only the dot at position. dotImages must hold at least bannerData.size() entries,
    // which buildBanner provides.
    int i = 0;
    while (i < this.activity.bannerData.size())
    {
      if (position != i) {
        this.activity.dotImages.get(i).setImageResource(R.drawable.dot_normal);
      } else {
        this.activity.dotImages.get(i).setImageResource(R.drawable.dot_selected);
      }
      i += 1;
    }
  }
}
