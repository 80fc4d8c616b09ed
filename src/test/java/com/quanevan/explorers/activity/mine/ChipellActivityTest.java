/*
 * Checks the about page: the version label, the phone number fetched from the server, and the
 * dial, site and agreement intents it starts. A final test checks that a failed request shows a
 * toast instead of crashing.
 */
package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static com.quanevan.explorers.activity.mine.MineTestSupport.unreachable;
import static com.quanevan.explorers.activity.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixletro.engine.utils.WebUtilActivity;
import com.quanevan.explorers.R;
import com.quanevan.explorers.TestAppHost;
import com.quanevan.explorers.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class ChipellActivityTest {

    @Test
    public void aboutPageShowsTheVersionDialsTheServersNumberAndOpensSiteAndAgreement() {
        ChipellActivity about = Robolectric.buildActivity(ChipellActivity.class).setup().get();
        assertEquals("微杏  Android V 1.0", ((TextView) about.findViewById(R.id.cur_version_text)).getText().toString());
        // phoneNumber is set only when the about request replies, and call needs it, so the test
        // waits for it.
        waitFor(() -> about.phoneNumber != null);

        // Each action starts an activity, which the shadow records; reading getNextStartedActivity
        // after each action takes that one intent.
        about.call(null);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        about.tiaozhuan(null);
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://portal.example", site.getDataString());
        // The agreement opens WebUtilActivity with ApiUrls.talkUrl passed as the "url" extra.
        about.Agreement(null);
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(WebUtilActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ApiUrls.talkUrl, agreement.getStringExtra("url"));
    }

    @Test
    public void aFailedAboutRequestIsReportedNotACrash() {
        unreachable(() -> {
            Robolectric.buildActivity(ChipellActivity.class).setup();
            // When the about request fails, the page shows the load-failed toast.
            assertEquals("获取数据失败", toast());
        });
    }
}
