/*
 * Tests, under Robolectric, the store's two app list views: a HorizontalListView fed by
 * HorizontalAppAdapter, and AppGridAdapter in a RecyclerView grid. The first test inflates a
 * category row, lifts the strip out as the activity's content, drags it sideways with synthetic
 * touch events, then taps an item and checks the position the click listener gets. The second puts
 * two apps in a four-column grid and checks the name a cell shows. Both use
 * AppStoreTestSupport.waitFor to run the main looper until layout has happened.
 */
package com.quanevan.explorers.activity.app;

import static com.quanevan.explorers.activity.app.AppStoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.explorers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** A category row's app strip (HorizontalListView with HorizontalAppAdapter) in the app store tab. */
@RunWith(RobolectricTestRunner.class)
public class CategoryStripTest {

    @Test
    public void aStripScrollsSidewaysAndATapNamesTheAppUnderIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        // Twelve apps, more than the strip can show at once, so it has room to scroll; the
        // assertion after layout checks fewer than 12 children exist.
        for (int i = 0; i < 12; i++) {
            AppInfo app = new AppInfo();
            app.setAppId("" + i);
            app.setName("App " + i);
            app.setImageurl("http://api.example/img/app/icon1.png");
            apps.add(app);
        }
        HorizontalListView strip = (HorizontalListView) LayoutInflater.from(host).inflate(R.layout.app_category_item, null)
                .findViewById(R.id.category_app_list);
        ((ViewGroup) strip.getParent()).removeView(strip);
        // A fixed height of 300 px keeps the touch y of 100 inside the strip.
        host.setContentView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        strip.setAdapter(new HorizontalAppAdapter(host, apps));
        // A one-slot array lets the lambda record the tapped position; -1 means no tap yet.
        final int[] tapped = {-1};
        strip.setOnItemClickListener((parent, view, position, id) -> tapped[0] = position);
        waitFor(() -> strip.getChildCount() > 0);
        // Items are taken to share one width, which sizes both the drag and the tap point.
        int itemWidth = strip.getChildAt(0).getWidth();
        assertTrue(strip.getChildCount() < 12);

        // drag left by three and a half items: the first visible item is the fourth
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px in from the right edge and ends 3.5 item widths further left, e.g.
        // width 480 and itemWidth 100 give from 470, to 120.
        float y = 100, from = strip.getWidth() - 10, to = from - itemWidth * 3.5f;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 14; step++) { // the finger rests at the end, so there is no fling
            // Steps 1 to 10 move in equal tenths (step 5 is half-way, 295 in the example); steps
            // 11 to 14 repeat the end point 50 ms apart, so the finger is still when lifted.
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, from + (to - from) * Math.min(step, 10) / 10, y, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 750, MotionEvent.ACTION_UP, to, y, 0));
        // Scrolling 3.5 widths leaves item 3 partly shown as the first visible one;
        // firstVisiblePosition is read straight from the strip.
        waitFor(() -> strip.firstVisiblePosition == 3);
        // One more second of looper time lets any settling finish before child positions are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // a tap on the second item shown is app 4
        t = SystemClock.uptimeMillis();
        // With position 3 first, child 1 is adapter position 4; the tap lands on its horizontal
        // centre.
        float x = strip.getChildAt(1).getLeft() + itemWidth / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> tapped[0] >= 0);
        assertEquals(4, tapped[0]);
    }

    @Test
    public void theAppGridShowsACellPerApp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter's list is set directly; no constructor arguments are needed.
        AppGridAdapter grid = new AppGridAdapter();
        grid.apps = new ArrayList<AppInfo>();
        for (int i = 0; i < 2; i++) {
            AppInfo app = new AppInfo();
            app.setName("Notes Pocket Edition " + i);
            app.setImageurl("http://api.example/img/app/icon2.png");
            grid.apps.add(app);
        }
        RecyclerView cells = new RecyclerView(host);
        cells.setLayoutManager(new GridLayoutManager(host, 4));
        cells.setAdapter(grid);
        host.setContentView(cells);
        waitFor(() -> cells.getChildCount() == 2);
        // The name "Notes Pocket Edition 1" appears as its first ten characters only.
        assertEquals("Notes Pock", ((TextView) cells.getChildAt(1).findViewById(R.id.app_item_name)).getText().toString());
    }
}
