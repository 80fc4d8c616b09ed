/*
 * Drives a PullToRefreshListView with made-up finger drags under Robolectric and records, in
 * order, which refresh callback fires. drag turns a start and end height into one down event, ten
 * moves and one up event, and the test sends these to the view. The test checks four cases. A
 * short pull does nothing. A long pull down fires once, and no pull fires until
 * onPullDownRefreshComplete. A pull up then fires. After setHasMoreData(false) a pull up stays
 * silent, while doPullRefreshing still fires a pull-down callback once its delay has passed.
 */
package com.ixletro.engine.viewdao.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {
    /**
     * Filled by the listener with "down" or "up" per callback; the assertions compare the whole
     * list, so an extra or missing callback fails them.
     */
    private final List<String> calls = new ArrayList<String>();

    /**
     * Moves in ten equal steps 10 ms apart, then lifts 120 ms after the press; for 100 to 400,
     * step 3 is at 100 + 300 * 3 / 10 = 190.
     */
    private static void drag(PullToRefreshListView view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pullDownReloadsAndPullUpLoadsTheNextPageOnlyWhileThereIsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        view.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        view.setPullLoadEnabled(true);
        view.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(RefreshEvent<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(RefreshEvent<ListView> refreshView) {
                calls.add("up");
            }
        });
        // Runs the main looper's pending work, such as layout, before the first drag reaches the
        // view.
        shadowOf(Looper.getMainLooper()).idle();

        // Covers only 30 px, which the test expects to be too little to start a refresh.
        drag(view, 100, 130); // shorter than the header: nothing
        drag(view, 100, 400);
        drag(view, 100, 400); // still refreshing: nothing
        // An upward drag is a pull up, as 100 lies above 400.
        drag(view, 400, 100); // nor paging meanwhile
        assertEquals(Arrays.asList("down"), calls);

        view.onPullDownRefreshComplete();
        drag(view, 400, 100);
        assertEquals(Arrays.asList("down", "up"), calls);

        view.onPullUpRefreshComplete();
        view.setHasMoreData(false);
        drag(view, 400, 100); // last page reached
        // Asks for a pull-down refresh with a 500 ms delay; the next line advances the looper by
        // that much so the delayed callback runs.
        view.doPullRefreshing(true, 500L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(Arrays.asList("down", "up", "down"), calls);
    }
}
