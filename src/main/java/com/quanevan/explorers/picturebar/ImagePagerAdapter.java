/*
 * Pager adapter over a fixed list of page views. The views are created elsewhere. This adapter
 * only attaches a view to the ViewPager when its position is instantiated and detaches it when
 * destroyed, with each view serving as its own page key.
 */
package com.quanevan.explorers.picturebar;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
    final ScanPictureActivity activity;
    private int count;
    private ArrayList<View> views;

    public ImagePagerAdapter(ScanPictureActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
        // The count is taken once here, so later changes to the list do not change getCount().
        this.count = views == null ? 0 : this.views.size();
        }
    @Override
    public int getItemPosition(Object obj){
        // POSITION_NONE marks every page as changed, so the pager rebuilds all pages on each
        // notifyDataSetChanged.
        return POSITION_NONE;
        }
    @Override
    public Object instantiateItem(View view, int position){
        // Exceptions from addView are swallowed, and the same view is still returned as the page
        // key.
        try {
            ((ViewPager) view).addView(this.views.get(position % this.count), 0);
        } catch (Exception e) {

        }
        // Positions stay below getCount, so the modulo maps each one to itself; for example,
        // position 3 of 5 stays 3.
        return this.views.get(position % this.count);
        }
    @Override
    public void destroyItem(View view, int position, Object obj){
        ((ViewPager) view).removeView(this.views.get(position % this.count));
        }
    @Override
    public boolean isViewFromObject(View view, Object obj){
        // instantiateItem returns the view itself, so a plain reference comparison matches a page
        // to its view.
        return view == obj;
        }
    @Override
    public int getCount() {
        return this.count;
        }
    @Override
    public void startUpdate(View container){
        }
}
