/*
 * Shows a full-screen guide image over an activity's content until the user taps it, once per
 * activity class. The constructor opens a preferences file tied to the class and shows the guide
 * immediately. GuideDismissClickListener then removes the image and records the class name, after
 * which showGuide adds nothing.
 */
package com.quanevan.explorers.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GuideOverlay {

    private int guideImageRes;

    Activity activity;
    SharedPreferences prefs;

    public GuideOverlay(Activity activity, int resId) {
        this.activity = activity;
        this.guideImageRes = resId;
        // One preferences file per activity class, e.g. "MainActivity" yields a file named that
        // class name plus "GuideView".
        String prefToken = activity.getClass().getName() + "GuideView";
        prefs = activity.getSharedPreferences(prefToken, Context.MODE_PRIVATE);
        showGuide();
    }

    public View getContentView() {
        return ((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * Holds the last added image so the dismiss listener can remove it.
     */
    ImageView guideImage;

    public void showGuide() {
        View contentView = getContentView();
        // Skips when the content view is missing or this class was already recorded as dismissed.
        if ((contentView != null) && !activity.getClass().getName().equals(prefs.getString("Guide", null))) {
            // Assumes the content root is a FrameLayout, so the image can sit on top of the
            // existing children.
            FrameLayout containerLayout = (FrameLayout) contentView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            guideImage = new ImageView(activity);
            guideImage.setImageResource(guideImageRes);
            // FIT_XY stretches the image to fill the whole content area.
            guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
            guideImage.setLayoutParams(params);
            guideImage.setOnClickListener(new GuideDismissClickListener(this, containerLayout));
            containerLayout.addView(guideImage);
        }
    }
}
