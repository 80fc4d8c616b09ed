/*
 * Tests LoginActivity opened from the Mine tab: input checks, a full login through the
 * gesture-password setup, the offer to resend an unverified e-mail, and password recovery. Each
 * test reaches the login screen through loginFrom. Results are read from toasts, dialogs,
 * preferences and the Mine tab's views. A final test makes the requests fail.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.TestAppHost;
import com.quanevan.explorers.lock.CreateGesturePasswordActivity;
import com.quanevan.explorers.lock.GuideGesturePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class LoginActivityTest {

    /**
     * Clicks regularLogin on the Mine page and returns the LoginActivity that click started.
     */
    static LoginActivity loginFrom(MineActivity mine) {
        mine.findViewById(R.id.regularLogin).performClick();
        return next(mine, LoginActivity.class);
    }

    static void type(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
    }

    @Test
    public void loginAfterTheGesturePasswordIsSetKeepsTheUserAndReturnsToMine() {
        ActivityController<MineActivity> tab = Robolectric.buildActivity(MineActivity.class).setup();
        LoginActivity login = loginFrom(tab.get());
        // The "where" extra carries the id of the view that opened the login.
        assertEquals(R.id.regularLogin, login.getIntent().getIntExtra("where", 0));
        // An empty name is refused with a toast before any request.
        login.load(null);
        assertEquals("用户名不能为空！", toast());
        type(login, "reader", "wrong1");
        login.load(null);
        assertEquals("用户名或密码错误", toast());

        type(login, "reader", "secret1");
        login.load(null);
        // userInfo is set once the login reply is parsed; after that the login screen starts the
        // gesture guide.
        waitFor(() -> login.userInfo != null);
        GuideGesturePasswordActivity guide = next(login, GuideGesturePasswordActivity.class);
        guide.createPattern(null);
        CreateGesturePasswordActivity create = next(guide, CreateGesturePasswordActivity.class);
        // The same four-point pattern is entered twice, to draw it and then confirm it; after that
        // the login finishes with RESULT_OK.
        create.onPatternDetected(Arrays.asList(0, 1, 2, 5));
        create.onPatternDetected(Arrays.asList(0, 1, 2, 5));
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1001", PreferencesUtil.getData("uid", ""));
        assertEquals(true, PreferencesUtil.getData("isloading", false));
        assertEquals("reader", PreferencesUtil.getData("loginname", ""));
        // Pausing and resuming the Mine tab makes it show the stored login: the name, the skip
        // view, and the login layout hidden.
        tab.pause().resume();
        assertEquals("reader", ((TextView) tab.get().findViewById(R.id.userName)).getText().toString());
        assertEquals(View.VISIBLE, tab.get().findViewById(R.id.skip).getVisibility());
        assertEquals(View.GONE, tab.get().findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void anUnverifiedMailOffersToSendTheVerificationMailAgain() {
        LoginActivity login = loginFrom(Robolectric.buildActivity(MineActivity.class).setup().get());
        type(login, "newbie", "secret3");
        login.load(null);
        // User newbie has not verified the e-mail, so a toast and a dialog appear; the dialog's
        // positive button opens GetYanZhengActivity.
        assertEquals("您的邮箱还没有验证", toast());
        assertEquals("您还没有验证您的邮箱，是否再次获取验证邮件？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        next(login, GetYanZhengActivity.class);
    }

    @Test
    public void aForgottenPasswordIsMailedToTheUsersAddress() {
        LoginActivity login = loginFrom(Robolectric.buildActivity(MineActivity.class).setup().get());
        // Recovery with an empty name is refused before any request.
        login.forgetpsw(null);
        assertEquals("请输入用户名", toast());
        type(login, "nobody", "");
        login.forgetpsw(null);
        assertEquals("用户不存在", toast());
        type(login, "reader", "");
        login.forgetpsw(null);
        assertEquals("找回密码成功，请立即登陆邮箱查收邮件", toast());
        // A successful recovery leaves the login screen open.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aFailedLoginOrMailRequestIsReportedNotACrash() {
        LoginActivity login = loginFrom(Robolectric.buildActivity(MineActivity.class).setup().get());
        type(login, "reader", "secret1");
        // Both requests fail, and each shows the no-response toast; the screen stays open.
        unreachable(() -> {
            login.load(null);
            assertEquals("服务器无响应", toast());
            login.forgetpsw(null);
            assertEquals("服务器无响应", toast());
        });
        assertTrue(!login.isFinishing());
    }
}
