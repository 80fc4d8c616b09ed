package com.quanevan.explorers.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The pages of a NewsViewPagerLoading; they become its viewList and itemCount.
 */
class NewsPagerAdapter extends ImageViewPagerAdapter {
    NewsPagerAdapter(NewsViewPagerLoading owner, Context context, ArrayList<View> views) {
        super(views);
        owner.viewList = views;
        owner.itemCount = views.size();
    }
}
