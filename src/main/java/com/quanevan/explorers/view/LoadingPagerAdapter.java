package com.quanevan.explorers.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The pages of an ImageViewPagerLoading; they become its viewList and itemCount.
 */
class LoadingPagerAdapter extends ImageViewPagerAdapter {
    LoadingPagerAdapter(ImageViewPagerLoading owner, Context context, ArrayList<View> views) {
        super(views);
        owner.viewList = views;
        owner.itemCount = views.size();
    }
}
