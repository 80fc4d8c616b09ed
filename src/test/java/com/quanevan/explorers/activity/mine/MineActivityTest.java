/*
 * Drives the Mine tab under Robolectric with the test application host. The first test checks the
 * tab's title, version, cache line and login views. It then waits for an update check to produce
 * an updater, and clears a planted cache file through the confirmation dialog. The second test
 * stores an ad in preferences before building the screen, then checks that tapping the ad image
 * opens the ad's page, or with a blank url asks for a login. The static next, toast and waitFor
 * helpers come from the shared Mine test support.
 */
package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.next;
import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static com.quanevan.explorers.activity.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.WebUtilActivity;
import com.quanevan.explorers.R;
import com.quanevan.explorers.TestAppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class MineActivityTest {

    /**
     * Casts whatever view has this id to TextView, so a missing id or a non-text view fails the
     * test with an exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the most recent dialog Robolectric recorded, checks its message, then presses its
     * positive button, so the action the dialog guards has run before the caller checks its
     * result.
     */
    private static Dialog confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        dialog.findViewById(R.id.btn_pos).performClick();
        return dialog;
    }

    /**
     * Stores a single ad under key "5" of the ALL_GUANGGAO preference with only the url varying;
     * it must be called before the activity is built, as both uses do, so the screen reads it at
     * creation.
     */
    private static void ad(String url) {
        PreferencesUtil.putData("ALL_GUANGGAO", "{\"5\":[{\"img_url\":\"http://api.example/img/ad3.png\",\"url\":\"" + url
                + "\",\"title\":\"Radio\",\"adid\":\"3\",\"jumpid\":\"0\",\"isjump\":\"1\",\"jumpmode\":\"3\"}]}");
    }

    @Test
    public void theTabShowsVersionCacheAndUpdateAndClearsTheCache() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // A 4096-byte file in the activity's cache directory gives the clear step something to
        // delete, and its disappearance is what proves the clearing ran.
        java.io.File cached = new java.io.File(mine.getCacheDir(), "page.html");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cached)) {
            out.write(new byte[4096]);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertEquals("我的", text(mine.getWindow().getDecorView(), R.id.title_bar));
        assertEquals("V 1.0", text(mine.getWindow().getDecorView(), R.id.version_info));
        // Only the prefix is asserted; the size that follows it is not checked.
        assertTrue(mine.cacheText.getText().toString().startsWith("当前缓存"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.skip).getVisibility());

        // The server offers 1.1 to this 1.0 (versionCode 1).
        mine.updateClick(null);
        // The update answer arrives asynchronously, so the main looper is run until updater is set
        // rather than asserted at once.
        waitFor(() -> mine.updater != null);
        assertTrue(mine.updater != null);

        mine.cleanClick(null);
        // cleanClick only shows the dialog; the cache is emptied when confirm presses the positive
        // button, and the toast and file check follow from that.
        confirm("下载内容将被清除");
        assertEquals("清除完成", toast());
        assertTrue(!cached.exists());
    }

    @Test
    public void anAdOpensItsPageOrAsksAGuestToLogIn() {
        ad("http://api.example/ad.html");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.adImage).performClick();
        assertEquals("http://api.example/ad.html", next(mine, WebUtilActivity.class).getIntent().getStringExtra("url"));

        // With the url blanked, the same tap shows the login prompt instead of a page, and
        // confirming it leads to the login screen with where set to 5.
        ad("");
        MineActivity guest = Robolectric.buildActivity(MineActivity.class).setup().get();
        guest.findViewById(R.id.adImage).performClick();
        confirm("您还没登录，请登录！");
        assertEquals(5, next(guest, LoginActivity.class).getIntent().getIntExtra("where", 0));
    }
}
