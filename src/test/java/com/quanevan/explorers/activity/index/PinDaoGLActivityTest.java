/*
 * Tests PinDaoGLActivity, the channel-management screen opened by a long press on the home tab's
 * channel grid. Its DragSortListView is driven by synthetic touch events. home() builds the tab
 * and waits for four channels, and open() long-presses, builds the screen from the started intent
 * and waits for four rows. gesture() sends a down, a move and an up from a control in one row to
 * the middle of another. With user 3001, dragging row 2 to the top and pressing the delete control
 * on row 2 change the list, and the resumed home row then shows the three channels in their new
 * order. With an empty uid, the server's refusal appears as a toast.
 */
package com.quanevan.explorers.activity.index;

import static com.quanevan.explorers.TestLoop.dialogShows;
import static com.quanevan.explorers.TestLoop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinDaoGLActivityTest {

    /** The home tab as the user comes to it, its channel row loaded. */
    private static ActivityController<IndexActivity> home() {
        ActivityController<IndexActivity> tab = Robolectric.buildActivity(IndexActivity.class).setup();
        until(() -> tab.get().bottomChannels.size() == 4);
        return tab;
    }

    /** The manage screen as a long press on the home tab's channel row opens it. */
    private static DragSortListView open(IndexActivity home) {
        GridView row = (GridView) home.findViewById(R.id.gv_status);
        // The long-click listener is called directly for position 1 with a null view, as the grid
        // would call it on a long press.
        row.getOnItemLongClickListener().onItemLongClick(row, null, 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        PinDaoGLActivity screen = Robolectric.buildActivity(PinDaoGLActivity.class, intent).setup().get();
        DragSortListView list = (DragSortListView) screen.findViewById(android.R.id.list);
        // The screen's list is loaded asynchronously, so the test waits until all four rows are
        // laid out.
        until(() -> list.getChildCount() == 4);
        return list;
    }

    private static String name(DragSortListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvCategoryName)).getText().toString();
    }

    /** Touches down on the row's view with this id, then lifts at the middle of row `to`. */
    private static void gesture(DragSortListView list, int row, int viewId, int to) {
        View v = list.getChildAt(row).findViewById(viewId);
        // x is the control's horizontal middle within its row, and y adds the row's top to the
        // control's own top and half height. For example, a row at top 200 with a control at top
        // 10 and height 40 gives y equal to 230.
        float x = v.getLeft() + v.getWidth() / 2f;
        float y = list.getChildAt(row).getTop() + v.getTop() + v.getHeight() / 2f;
        // toY is the vertical middle of the target row, so the drag ends inside that row.
        float toY = list.getChildAt(to).getTop() + list.getChildAt(to).getHeight() / 2f;
        // The move comes at 50 ms and the lift at 100 ms, with x unchanged throughout. When row
        // and to are the same, the gesture acts as a tap in place.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void aDraggedChannelIsSortedAndANonSystemOneRemovedAndTheHomeRowShowsBoth() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "3001");
        ActivityController<IndexActivity> tab = home();
        DragSortListView list = open(tab.get());
        // The first row shows no delete control.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_deleteme).getVisibility());

        gesture(list, 2, R.id.drag_handle, 0);
        // The adapter's loaded flag is awaited along with the new top name, so the check waits for
        // the sort request's answer and not only the redrawn list.
        until(() -> ((ChannelSortAdapter) list.getAdapter()).loaded && "小说推荐".equals(name(list, 0)));
        assertEquals("头条", name(list, 1));

        // A gesture that starts and ends on row 2's delete control taps it.
        gesture(list, 2, R.id.img_deleteme, 2);
        until(() -> dialogShows("删除成功") && list.getChildCount() == 3 && "体育".equals(name(list, 2)));
        // the alert's OK (the progress dialog of the sort that follows the removal is the latest)
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_pos) != null)
                .reduce((a, b) -> b).get().findViewById(R.id.btn_pos).performClick();
        // The list's context is the management screen, which finishes after OK is pressed.
        assertTrue(((Activity) list.getContext()).isFinishing());

        // After the tab resumes, its bottom channels come back as three, in the order chosen here.
        tab.pause().resume();
        until(() -> tab.get().bottomChannels.size() == 3);
        String[] names = {"小说推荐", "头条", "体育"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tab.get().bottomChannels.get(i).get("name"));
        }
    }

    @Test
    public void withoutALoginTheServersRefusalIsShown() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "");
        DragSortListView list = open(home().get());
        // Without a uid, dragging row 1 to row 3 is answered by the server's refusal, shown as a
        // toast.
        gesture(list, 1, R.id.drag_handle, 3);
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
