package com.quanevan.explorers.activity.index;

import static com.quanevan.explorers.TestLoop.dialogShows;
import static com.quanevan.explorers.TestLoop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PinDaoGLActivityTest {

    /** The manage screen over a new user's channels, as the home tab's channel list holds them. */
    private static DragSortListView open() {
        ArrayList<Map<String, String>> channels = new ArrayList<Map<String, String>>();
        String[][] rows = {{"1", "头条", "1"}, {"2", "娱乐", "0"}, {"3", "小说推荐", "0"}, {"4", "体育", "0"}};
        for (String[] row : rows) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", row[0]);
            map.put("name", row[1]);
            map.put("is_system", row[2]);
            channels.add(map);
        }
        Intent intent = new Intent().putExtra("name", channels);
        PinDaoGLActivity screen = Robolectric.buildActivity(PinDaoGLActivity.class, intent).setup().get();
        DragSortListView list = (DragSortListView) screen.findViewById(android.R.id.list);
        until(() -> list.getChildCount() == 4);
        return list;
    }

    private static String name(DragSortListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvCategoryName)).getText().toString();
    }

    /** Touches down on the row's view with this id, then lifts at the middle of row `to`. */
    private static void gesture(DragSortListView list, int row, int viewId, int to) {
        View v = list.getChildAt(row).findViewById(viewId);
        float x = v.getLeft() + v.getWidth() / 2f;
        float y = list.getChildAt(row).getTop() + v.getTop() + v.getHeight() / 2f;
        float toY = list.getChildAt(to).getTop() + list.getChildAt(to).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void aDraggedChannelIsSortedAndANonSystemOneRemoved() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "3001");
        DragSortListView list = open();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_deleteme).getVisibility());

        gesture(list, 2, R.id.drag_handle, 0);
        until(() -> ((ChannelSortAdapter) list.getAdapter()).loaded && "小说推荐".equals(name(list, 0)));
        assertEquals("头条", name(list, 1));
        assertTrue((Boolean) PreferencesUtil.getData("PingIsAdd", false));
        String order = StubServer.get("http://api.example/index.php?m=index&v=channel_see&id=3001");
        assertTrue(order.indexOf("小说推荐") < order.indexOf("头条"));

        gesture(list, 2, R.id.img_deleteme, 2);
        until(() -> dialogShows("删除成功") && list.getChildCount() == 3 && "体育".equals(name(list, 2)));
        assertFalse(StubServer.get("http://api.example/index.php?m=index&v=channel_see&id=3001").contains("娱乐"));
    }

    @Test
    public void withoutALoginTheServersRefusalIsShown() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "");
        DragSortListView list = open();
        gesture(list, 1, R.id.drag_handle, 3);
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
