/*
 * Three tests of the picture bar area, run against the stub server. The TestLoop helper until is
 * given the condition each step waits for, and online switches the network. The first test pages
 * the group list, picks a category through a screen started for result, and opens a group in the
 * viewer. The second shows the offline toast and then loads on a pull-down. The third checks that
 * a recycled category cell loses its highlight.
 */
package com.quanevan.explorers.picturebar;

import static com.quanevan.explorers.TestLoop.online;
import static com.quanevan.explorers.TestLoop.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureBarActivityTest {

    @Test
    public void groupsPageAPickedCategoryReloadsAndAGroupOpensInTheViewer() {
        StubServer.ensureStarted();
        PictureBarActivity bar = Robolectric.buildActivity(PictureBarActivity.class).setup().get();
        // The first page is expected to hold 4 groups.
        until(() -> bar.items.size() == 4);
        // A pull-up (the view argument may be null) loads one more page, bringing the total to 5.
        bar.onPullUpToRefresh(null);
        until(() -> bar.items.size() == 5);
        assertEquals("3", bar.items.get(0).get("total"));

        bar.findViewById(R.id.right_btn).performClick();
        // The right button starts the category screen for a result with request code 1000. The
        // recorded intent is then used to build that screen.
        ShadowActivity.IntentForResult pick = shadowOf(bar).getNextStartedActivityForResult();
        assertEquals(1000, pick.requestCode);
        PictureCategoryActivity categories = Robolectric.buildActivity(PictureCategoryActivity.class, pick.intent).setup().get();
        until(() -> categories.items.size() == 3);
        GridView labels = (GridView) categories.findViewById(R.id.circle_gridview);
        // A click on position 1 with id 1, the second label, must return typeId "2".
        labels.performItemClick(null, 1, 1);
        assertEquals("2", shadowOf(categories).getResultIntent().getStringExtra("typeId"));
        // Hands the picker's result back to the bar, as the system would after the picker
        // finishes.
        shadowOf(bar).receiveResult(pick.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        // Waits for both the size and the first title, so the check passes only on data from the
        // reload for category "2".
        until(() -> bar.items.size() == 2 && "夜色中的老街".equals(bar.items.get(0).get("title")));

        bar.refreshView.getRefreshableView().performItemClick(null, 0, 0);
        Intent open = shadowOf(bar).getNextStartedActivity();
        assertEquals("4", open.getStringExtra("GROUP_COUNT"));
        ScanPictureActivity viewer = Robolectric.buildActivity(ScanPictureActivity.class, open).setup().get();
        // The pager adapter is only set once the group has loaded.
        until(() -> viewer.pagerAdapter != null);
        // The pager holds 5 pages for a group of 4 pictures. The check on index 4 looks at that
        // last page's group_empty view.
        assertEquals(5, viewer.pagerAdapter.getCount());
        assertEquals("1/4", ((TextView) viewer.findViewById(R.id.current_num_tv)).getText().toString());
        viewer.viewPager.setCurrentItem(4);
        assertEquals(View.GONE, viewer.findViewById(R.id.group_empty).getVisibility());
    }

    @Test
    public void offlineTheBarSaysSoAndALaterPullDownStillLoads() {
        StubServer.ensureStarted();
        online(false);
        PictureBarActivity bar = Robolectric.buildActivity(PictureBarActivity.class).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_unavaiable), ShadowToast.getTextOfLatestToast());
        online(true);
        bar.onPullDownToRefresh(null);
        // Checks both the data list and the adapter count, so the list on screen also shows the
        // reloaded rows.
        until(() -> bar.items.size() == 4 && bar.refreshView.getRefreshableView().getAdapter().getCount() == 4);
    }

    @Test
    public void aCellRecycledFromTheChosenCategoryIsNotHighlighted() {
        // Category "2" is stored as chosen, which matches the first item below.
        PreferencesUtil.putData("PICTURE_CHOICE_TYPE", "2");
        List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        for (String id : new String[] {"2", "3"}) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("label_id", id);
            item.put("label_text", "L" + id);
            items.add(item);
        }
        PictureCategoryAdapter adapter = new PictureCategoryAdapter(RuntimeEnvironment.getApplication(), items);
        // The cell built for position 0 (the chosen category) is passed back as convertView for
        // position 1. The recycled cell must come back white, not highlighted.
        View cell = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(Color.WHITE, ((ColorDrawable) cell.findViewById(R.id.category_label_bg).getBackground()).getColor());
    }
}
