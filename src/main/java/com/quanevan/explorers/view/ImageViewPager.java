/*
 * A RelativeLayout that inflates a layout holding a ViewPager and fills it with caller-supplied
 * page views through ImageViewPagerAdapter. Its settings come from the MyViewPager attributes.
 * setViews installs the adapter, then queues message 256 on ImageViewPagerHandler after interval
 * milliseconds. Only the one- and two-argument constructors inflate the layout and look up
 * viewPager.
 */
package com.quanevan.explorers.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanevan.explorers.R;

import java.util.ArrayList;

public class ImageViewPager extends RelativeLayout {
    boolean autoPlay;
    int interval;
    ArrayList<View> views;
    ViewPager viewPager;
    int currentIndex = 0;
    /**
     * Used when the interval attribute is absent.
     */
    int defaultInterval = 4000;
    int gravity = 1;
    /**
     * Built with a reference to this view, so the handler can reach the pager.
     */
    @SuppressLint({"HandlerLeak"})
    Handler handler = new ImageViewPagerHandler(this);
    private Context context;

    public ImageViewPager(Context context) {
        this(context, null);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Defaults when attributes are missing: autoplay false, interval 4000 ms, gravity 1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
        this.autoPlay = ta.getBoolean(R.styleable.MyViewPager_autoplay, false);
        this.interval = ta.getInteger(R.styleable.MyViewPager_interval, this.defaultInterval);
        this.gravity = ta.getInteger(R.styleable.MyViewPager_indicator_gravity, this.gravity);
        ta.recycle();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout here, so findViewById below can find
        // the pager.
        layoutInflater.inflate(R.layout.layout_v_image_loading, this);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    public ImageViewPager(Context context, AttributeSet attrs, int defStyle) {
        // Does not inflate the layout, so viewPager stays null.
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setViews(ArrayList<View> views, ImageView.ScaleType st) {
        // A null or empty list is ignored, so the earlier adapter and pending message stay as they
        // were.
        if (views != null && views.size() > 0) {
            this.views = views;
            this.viewPager.setAdapter(new ImageViewPagerAdapter(this, this.context,views));
            // A repeated call keeps one auto-play chain, not one more per call.
            this.handler.removeMessages(256);
            // Queued whether or not autoPlay is set.
            this.handler.sendEmptyMessageDelayed(256, (long) this.interval);
        }
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }
}
