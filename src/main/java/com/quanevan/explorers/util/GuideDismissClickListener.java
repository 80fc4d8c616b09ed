/*
 * Tap handler for the guide image. It removes the image from its parent and stores the activity's
 * class name under "Guide". GuideOverlay.showGuide checks that value, so the guide is not added
 * again for that activity.
 */
package com.quanevan.explorers.util;

import android.view.View;
import android.widget.FrameLayout;

class GuideDismissClickListener implements View.OnClickListener {
    private final GuideOverlay guide;
    private final FrameLayout parentLayout;

    GuideDismissClickListener(GuideOverlay guide, FrameLayout parentLayout) {
        this.guide = guide;
        this.parentLayout = parentLayout;
    }

    @Override
    public void onClick(View view) {
        parentLayout.removeView(guide.guideImage);
        guide.prefs.edit().putString("Guide", guide.activity.getClass().getName()).commit();
    }
}
