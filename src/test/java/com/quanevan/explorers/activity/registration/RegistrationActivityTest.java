/*
 * Tests the sign-in tab against the stub server. For uid 1001 the server's answer fills name,
 * level, rank, next level and last sign time. A sign tap raises the day count from 12 to 13 and
 * shows the signed button, and a second sign is refused by toast. Offline, a first build with
 * nothing stored shows the network error. After one online load, an offline build shows the stored
 * values and banners. With the API prefix pointed at an unanswering host, both the banner request
 * and the sign request report failure by toast.
 */
package com.quanevan.explorers.activity.registration;

import static com.quanevan.explorers.TestLoop.online;
import static com.quanevan.explorers.TestLoop.until;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.TestLoop;
import com.quanevan.explorers.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    /**
     * Casts the view with this id to TextView; a wrong id fails the test with an exception.
     */
    private static String text(RegistrationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signTabShowsTheUsersLevelAndSignsOncePerDay() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "1001");
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The count field reading 12 is the sign that the server's answer has been applied to the
        // screen.
        until(() -> "12".equals(text(a, R.id.qiandao_addday)));
        assertEquals(2, a.bannerPager.getViewPager().getAdapter().getCount());
        assertEquals("reader", text(a, R.id.qiandao_name));
        assertEquals("LV.3", text(a, R.id.qiandao_lv));
        assertEquals("书生", text(a, R.id.qiandao_rank));
        assertEquals("秀才", text(a, R.id.qiandao_next_lv));
        // The last sign time is shown with " !" appended.
        assertEquals("2024-03-01 08:00 !", text(a, R.id.qiandao_time));
        assertEquals(View.VISIBLE, a.findViewById(R.id.qiandao_qd).getVisibility());

        a.findViewById(R.id.qiandao_qd).performClick();
        // Signing adds one day to the count, 12 to 13, which the screen shows once the answer
        // arrives.
        until(() -> "13".equals(text(a, R.id.qiandao_addday)));
        assertEquals("签到成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.qiandao_yqd).getVisibility());
        assertEquals("1", text(a, R.id.qiandao_day));
        // The points still needed for the next VIP level are shown as 1082 after signing.
        assertEquals("1082", text(a, R.id.qiandao_vip_next_lv));

        // Calling qiandao again the same day is refused by the server, so the test waits for the
        // already-signed toast.
        a.qiandao(null);
        until(() -> "您已经签到了，请明天再来~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineTheTabShowsTheLastAnswerOrSaysThereIsNone() {
        StubServer.ensureStarted();
        PreferencesUtil.putData("uid", "2001");
        // uid 2001 has never loaded, so the first offline build has nothing stored to show and
        // only toasts net_error.
        online(false);
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());

        online(true);
        RegistrationActivity first = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // One online load stores the answer; the offline build that follows shows LV.1 from it.
        until(() -> "LV.1".equals(text(first, R.id.qiandao_lv)));
        online(false);
        RegistrationActivity cached = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        assertEquals("LV.1", text(cached, R.id.qiandao_lv));
        // Built from the stored answer, the time field reads "0 !".
        assertEquals("0 !", text(cached, R.id.qiandao_time));
        assertEquals(2, cached.bannerPager.getViewPager().getAdapter().getCount());
    }

    @Test
    public void aFailedSignRequestIsReportedNotACrash() {
        // The previous prefix is restored in finally so later tests reach the usual host even if
        // an assertion fails.
        String api = ApiUrls.apiPrefixUrl;
        ApiUrls.apiPrefixUrl = "http://down.example/index.php?m=index&v=";
        try {
            RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
            assertEquals("获取数据失败", TestLoop.toast()); // the banner's
            // The sign request to the unanswering host fails too, and must produce the same toast
            // rather than an exception.
            a.qiandao(null);
            assertEquals("获取数据失败", TestLoop.toast());
        } finally {
            ApiUrls.apiPrefixUrl = api;
        }
    }
}
