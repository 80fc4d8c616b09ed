/*
 * Tests ADTActivity, a grid of plugin tiles gated by login, the user type the server reports and a
 * gesture lock. market logs a user in, caches a fixed ads JSON and builds the activity; tap clicks
 * a grid position directly. The first test takes tile 0 through three users: uid 1001 gets the VIP
 * dialog leading to payment, 1002 without a pattern gets the gesture guide, and with a saved
 * pattern an ad dialog then, after 3 s, PictureBarActivity. The second test checks the dialogs for
 * a user not logged in and one the server does not know.
 */
package com.quanevan.explorers.activity.book;

import static com.quanevan.explorers.activity.book.BookTestSupport.dialog;
import static com.quanevan.explorers.activity.book.BookTestSupport.login;
import static com.quanevan.explorers.activity.book.BookTestSupport.started;
import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.WebUtilActivity;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.activity.pay.PaySeActivity;
import com.quanevan.explorers.lock.GuideGesturePasswordActivity;
import com.quanevan.explorers.picturebar.PictureBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The plugin market: tiles behind login, the VIP check of user_sel, the gesture gate, the ads. */
@RunWith(RobolectricTestRunner.class)
public class ADTActivityTest {
    /**
     * Ads keyed by slot; slot "7" supplies the text shown in adt_ad_textview and the url its click
     * opens.
     */
    static final String ADS = "{\"2\":[{\"img_url\":\"http://localhost/img/ad2.png\",\"adid\":\"2\",\"isjump\":\"0\"}],"
            + "\"7\":[{\"introduce\":\"Members read free\",\"adid\":\"4\",\"isjump\":\"1\",\"url\":\"http://localhost/ad.html\",\"title\":\"M\"}],"
            + "\"8\":[{\"img_url\":\"http://localhost/img/ad4.png\",\"adid\":\"4\",\"isjump\":\"1\",\"url\":\"http://localhost/ad.html\",\"title\":\"M\"}]}";

    static ADTActivity market(String uid) {
        // A null uid leaves no user logged in, as the second test needs.
        login(uid);
        PreferencesUtil.putData("ALL_GUANGGAO", ADS);
        return Robolectric.buildActivity(ADTActivity.class).setup().get();
    }

    static void tap(ADTActivity a, int position) {
        GridView grid = a.findViewById(R.id.adt_grid_item);
        // No row view is passed; position and id are both the tile's position.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void vipTileOpensOnlyForTheServersVipUser() {
        ADTActivity a = market("1001");
        assertEquals("Members read free", ((TextView) a.findViewById(R.id.adt_ad_textview)).getText().toString());
        tap(a, 0);
        // userType 1 on the server: the VIP dialog, whose button leads to the pay screen
        dialog("充值成为VIP").findViewById(R.id.btn_pos).performClick();
        assertEquals(1, started(PaySeActivity.class).getIntExtra("back", 0));

        // Another uid on the same activity; the next tap must check the user again.
        PreferencesUtil.putData("uid", "1002");
        tap(a, 0);
        // No lock pattern is saved yet, so the tile first leads to the gesture guide.
        started(GuideGesturePasswordActivity.class);
        APPContext.getInstance().getLockManager().saveLockPattern(Arrays.asList(0, 1, 2, 5));
        tap(a, 0);
        BookTestSupport.waitFor(() -> a.adDialog.isShowing());
        // Advancing the looper clock by 3 s lets the delayed step after the ad dialog run; only
        // then is PictureBarActivity started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent open = started(PictureBarActivity.class);
        // The server's user type for uid 1002 is passed on as 2.
        assertEquals(2, open.getIntExtra("userType", 0));
        a.findViewById(R.id.adt_ad_textview).performClick();
        assertEquals("http://localhost/ad.html", started(WebUtilActivity.class).getStringExtra("url"));
    }

    @Test
    public void loginAndAnUnknownUserAreTold() {
        ADTActivity a = market(null);
        tap(a, 5);
        dialog("您还没登录，请登录！").findViewById(R.id.btn_pos).performClick();
        assertEquals(5, started(LoginActivity.class).getIntExtra("where", 0));
        // Uid 999 is unknown to the server, so fetching its rights fails.
        login("999");
        tap(a, 1);
        // The helper finds the dialog with this text; no button is pressed.
        dialog("获取用户权限失败！");
    }
}
