/*
 * Checks that a GuideOverlay adds one view over an activity's content the first time it is made,
 * and that clicking its guide image removes that view.
 */
package com.quanevan.explorers.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.quanevan.explorers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideOverlayTest {

    @Test
    public void guideShowsOnceAndATapDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        GuideOverlay overlay = new GuideOverlay(activity, R.drawable.guideface);
        assertEquals(1, content.getChildCount());
        overlay.guideImage.performClick();
        assertEquals(0, content.getChildCount());

        // A second overlay on the same activity adds nothing, since the guide has already been
        // shown once.
        new GuideOverlay(activity, R.drawable.guideface);
        assertEquals(0, content.getChildCount());
    }
}
