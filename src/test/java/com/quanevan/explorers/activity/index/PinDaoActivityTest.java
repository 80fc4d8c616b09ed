/*
 * Checks PinDaoActivity, the add-channel screen opened from the home tab's settings icon.
 * openAddScreen builds that screen from the intent the home tab started and waits for two
 * candidate rows. A logged-in user adding the first row sees a success dialog and the screen
 * finishes. After the home tab pauses and resumes, its bottom list holds a fifth channel and the
 * PingIsAdd preference is false. A logged-out user is sent to LoginActivity with where set to 2,
 * and a list request to an address with no listener ends in the no-data toast.
 */
package com.quanevan.explorers.activity.index;

import static com.quanevan.explorers.TestLoop.dialogShows;
import static com.quanevan.explorers.TestLoop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinDaoActivityTest {

    /**
     * The screen is built from the intent the home tab actually started, so it gets the extras the
     * home tab sends.
     */
    static PinDaoActivity openAddScreen(IndexActivity home) {
        home.findViewById(R.id.iv_page_setting).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        PinDaoActivity screen = Robolectric.buildActivity(PinDaoActivity.class, add).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listCategory);
        // Rows are counted as laid-out children, so both exist as views and can be clicked.
        until(() -> list.getChildCount() == 2);
        return screen;
    }

    @Test
    public void anAddedChannelJoinsTheHomeList() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "5001");
        PreferencesUtil.putData("isloading", true);
        ActivityController<IndexActivity> tab = Robolectric.buildActivity(IndexActivity.class).setup();
        until(() -> tab.get().bottomChannels.size() == 4);
        PinDaoActivity add = openAddScreen(tab.get());
        ((ListView) add.findViewById(R.id.listCategory)).getChildAt(0).findViewById(R.id.hot_tag).performClick();
        // The dialog and the channels list are awaited together, because the dialog can show
        // before the list updates.
        until(() -> dialogShows("添加成功") && add.channels.size() == 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(add.isFinishing());

        // Pausing and resuming the tab makes it reload the bottom channels, which now include the
        // added one as the fifth entry.
        tab.pause().resume();
        until(() -> tab.get().bottomChannels.size() == 5);
        assertEquals("科技", tab.get().bottomChannels.get(4).get("name"));
        // The default of true means a false answer must have been written by the add.
        assertEquals(false, PreferencesUtil.getData("PingIsAdd", true));
    }

    @Test
    public void withoutALoginAddingAsksForOne() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("isloading", false);
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        PinDaoActivity add = openAddScreen(home);
        ((ListView) add.findViewById(R.id.listCategory)).getChildAt(1).findViewById(R.id.hot_tag).performClick();
        assertTrue(dialogShows("您还没登录，请登录！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent login = shadowOf(add).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("where", 0));
    }

    @Test
    public void aFailedListRequestSaysTheChannelHasNoData() {
        // BASE_URL is changed for this test only; finally calls ApiUrls.rebuildUrls whatever the
        // outcome.
        ApiUrls.BASE_URL = "http://localhost:9/index.php?m=index&v=";
        try {
            Robolectric.buildActivity(PinDaoActivity.class).setup();
            until(() -> "该频道没有数据".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiUrls.rebuildUrls();
        }
    }
}
