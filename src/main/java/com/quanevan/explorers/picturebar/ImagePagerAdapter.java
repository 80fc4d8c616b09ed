package com.quanevan.explorers.picturebar;

import android.support.v4.view.ViewPager;
import android.support.v4.view.bo;
import android.view.View;

import java.util.ArrayList;

class ImagePagerAdapter extends bo {
    final ScanPictureActivity activity;
    private int count;
    private ArrayList<View> views;

    public ImagePagerAdapter(ScanPictureActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
        // The count is taken once here, so later changes to the list do not change b().
        this.count = views == null ? 0 : this.views.size();
        }
    @Override
    public int a(Object obj){
        return -2;
        }
    @Override
    public Object a(View view , int position){
        // Positions wrap modulo count, so position 7 with 5 views uses view 2; an add that throws
        // is ignored and the view is still returned.
        try {
            ((ViewPager) view).addView(this.views.get(position % this.count), 0);
        } catch (Exception e) {

        }
        return this.views.get(position % this.count);
        }
    @Override
    public void a(View view, int position, Object obj){
        ((ViewPager) view).removeView(this.views.get(position % this.count));
        }
    @Override
    public boolean a(View view, Object obj){
        // Each page object is its view, so identity comparison is enough.
        return view == obj;
        }
    @Override
    public int b() {
        return this.count;
        }
    @Override
    public void b(View container){
        }
}
