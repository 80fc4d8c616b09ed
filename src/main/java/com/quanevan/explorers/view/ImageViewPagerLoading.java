/*
 * A RelativeLayout that inflates a layout holding a ViewPager, hooks LoadingPageChangeListener to
 * it, and aligns the bottom indicator bar by the indicator_gravity attribute. setViews only
 * installs a LoadingPagerAdapter; no handler message is queued in the code here. The static
 * lastPosition is reset by every constructor, so all instances share one value.
 */
package com.quanevan.explorers.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanevan.explorers.R;

import java.util.ArrayList;

public class ImageViewPagerLoading extends RelativeLayout {
    ArrayList<View> viewList;
    int itemCount;
    /**
     * Static, so every instance reads and writes the same value; building a new pager resets it
     * for all.
     */
    public static int lastPosition;
    private LinearLayout indicatorLayout;
    boolean autoPlay;
    int interval;
    ViewPager viewPager;
    int startPage = 0;
    int scrollInterval = 5000;
    int indicatorGravity = 1;
    /**
     * Built with a reference to this view.
     */
    @SuppressLint({"HandlerLeak"})
    Handler autoScrollHandler = new LoadingHandler(this);
    int pendingPage = 0;
    int pageOffset = 0;
    private Context context;

    public ImageViewPagerLoading(Context context) {
        this(context, null);
    }

    public ImageViewPagerLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Reset before the layout is built, so a new instance starts from page zero.
        lastPosition = 0;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
        this.autoPlay = ta.getBoolean(R.styleable.MyViewPager_autoplay, false);
        // Falls back to scrollInterval, 5000 ms, when the attribute is absent.
        this.interval = ta.getInteger(R.styleable.MyViewPager_interval, this.scrollInterval);
        this.indicatorGravity = ta.getInteger(R.styleable.MyViewPager_indicator_gravity, this.indicatorGravity);
        ta.recycle();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_v_image_loading, this);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Registered in the constructor, before any adapter exists, so the listener sees page
        // changes from the first adapter onward.
        this.viewPager.setOnPageChangeListener(new LoadingPageChangeListener(this));
        this.indicatorLayout = (LinearLayout) findViewById(R.id.bottombox);
        // Maps -1 to left, 0 to center and 1 to right. Any other value leaves the gravity set in
        // the layout file.
        if (this.indicatorGravity == -1) {
            this.indicatorLayout.setGravity(Gravity.LEFT);
        } else if (this.indicatorGravity == 0) {
            this.indicatorLayout.setGravity(Gravity.CENTER);
            
        } else if (this.indicatorGravity == 1) {
            this.indicatorLayout.setGravity(Gravity.RIGHT);
        }
    }

    public ImageViewPagerLoading(Context context, AttributeSet attrs, int defStyle) {
        // Does not inflate the layout or look up the pager, so viewPager and indicatorLayout stay
        // null.
        super(context, attrs, defStyle);
        this.context = context;
        lastPosition = 0;

    }

    public void setViews(ArrayList<View> views, ImageView.ScaleType scaleType) {
        // A null or empty list is ignored, keeping the current adapter.
        if (views != null && views.size() > 0) {
            // A new adapter is built on each call; it gets this view as well as the page list.
            this.viewPager.setAdapter(new LoadingPagerAdapter(this,this.context,views));
        }
    }


    public ViewPager getViewPager() {
        return this.viewPager;
    }
}
