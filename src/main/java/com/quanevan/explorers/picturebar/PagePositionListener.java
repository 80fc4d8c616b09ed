/*
 * Keeps the picture viewer's title, counter and emptyView in step with the selected pager page. It
 * records the selected index in the activity's pendingPage, which other code reads.
 */
package com.quanevan.explorers.picturebar;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixletro.engine.utils.StringUtils;

class PagePositionListener implements ViewPager.OnPageChangeListener {
    final ScanPictureActivity activity;
    PagePositionListener(ScanPictureActivity activity) {
        this.activity = activity;
        }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
        }
    @Override
    public void onPageSelected(int position){
        activity.pendingPage = position;
        activity.titleView.setText(StringUtils.truncate(activity.groupTitle,10));
        activity.emptyView.setVisibility(View.VISIBLE);
        // groupCount is a numeric string. With "5", pages 0–4 show "1/5"…"5/5". Page 5, such as
        // the end page, hides emptyView and leaves the last counter text in place.
        if (activity.pendingPage < Integer.valueOf(activity.groupCount)) {
            activity.countView.setText((activity.pendingPage + 1) + "/" + activity.groupCount);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state){
        }
}
