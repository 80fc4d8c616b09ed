/*
 * Follows user 1002 from the Mine tab into the account page, then checks the profile, an avatar
 * change and the logout. Further tests check a non-VIP user, 1001, and failed requests. The stub
 * server supplies the profile. The test waits on the text views because they fill in
 * asynchronously.
 */
package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.next;
import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static com.quanevan.explorers.activity.mine.MineTestSupport.unreachable;
import static com.quanevan.explorers.activity.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.TestAppHost;
import com.quanevan.explorers.TestLoop;
import com.quanevan.explorers.activity.book.ActivityPhotograph;
import com.quanevan.explorers.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class AccountManageActivityTest {

    @Test
    public void theAccountPageShowsTheServersProfileTakesANewAvatarAndLogsOut() throws Exception {
        PreferencesUtil.putData("uid", "1002");
        PreferencesUtil.putData("isloading", true);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Clicking skip on the Mine page starts the account page, which next returns as a live
        // activity.
        mine.findViewById(R.id.skip).performClick();
        AccountManageActivity account = next(mine, AccountManageActivity.class);
        // The fields fill in from asynchronous replies, so the test waits until both texts are
        // non-empty.
        waitFor(() -> account.emailText.getText().length() > 0 && account.nicknameText.getText().length() > 0);
        // As the assertions show, emailText holds the balance "100.00", nicknameText holds the
        // nickname and passwordText holds the member type.
        assertEquals("100.00", account.emailText.getText().toString());
        assertEquals("vipuser", account.nicknameText.getText().toString());
        assertEquals("VIP会员", account.passwordText.getText().toString());
        // userType 2: the VIP end date that the server keeps (1893499200 s).
        assertEquals("2030-01-01", account.moneyText.getText().toString());
        // Loading the profile also stores "Vip" under user_name in preferences.
        assertEquals("Vip", PreferencesUtil.getData("user_name", ""));

        // ChangePic opens ActivityPhotograph, limited to one selection through maxSel.
        account.ChangePic(null);
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPhotograph.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("maxSel", 0));
        // Writes a real 64x64 JPEG into the cache dir, so the page can read and upload an actual
        // image.
        File photo = new File(account.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the photo path in "dataList", the shape the page reads from the picker's result.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("dataList", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("修改成功", toast());
        String avatar = (String) PreferencesUtil.getData("img_url", "");
        // The new avatar URL saved under img_url must be fetchable from the stub server; the URL
        // is used as the failure message.
        assertTrue(avatar, StubServer.get(avatar) != null);

        // Logout clears isloading and uid, finishes the page and starts MainActivity.
        account.outload(null);
        assertEquals(false, PreferencesUtil.getData("isloading", true));
        assertEquals("", PreferencesUtil.getData("uid", "x"));
        assertTrue(account.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutVipHasNoEndDate() {
        PreferencesUtil.putData("uid", "1001");
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        waitFor(() -> account.nicknameText.getText().length() > 0);
        assertEquals("reader", account.nicknameText.getText().toString());
        // User 1001 has no VIP, so the end date and the textpic label stay empty.
        assertEquals("", account.moneyText.getText().toString());
        assertEquals("", ((TextView) account.findViewById(R.id.textpic)).getText().toString());
    }

    @Test
    public void aFailedBalanceOrProfileRequestIsReportedNotACrash() {
        PreferencesUtil.putData("uid", "1001");
        unreachable(() -> {
            AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
            assertEquals("服务器无响应", toast());
            // Keeps the loop running for one more second of wall time so the failed profile reply
            // is handled too, then checks that the nickname is still empty.
            long end = System.currentTimeMillis() + 1000; // the profile's reply as well
            TestLoop.until(() -> System.currentTimeMillis() > end);
            assertEquals("", account.nicknameText.getText().toString());
        });
    }
}
