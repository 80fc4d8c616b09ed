/*
 * Exercises the password, signature and e-mail edit screens against the stub server, with user
 * 1002 logged in through preferences set before each test. Each step reads the latest toast to see
 * which validation branch or server reply ran. It also checks whether the screen finished, which
 * happens only on success.
 */
package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static com.quanevan.explorers.activity.mine.MineTestSupport.unreachable;
import static com.quanevan.explorers.activity.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.TestAppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account page's edit screens: password, signature and e-mail of user 1002. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class AccountEditTest {

    @Before
    public void loggedIn() {
        // Runs before each test, so every screen starts logged in as 1002.
        PreferencesUtil.putData("uid", "1002");
        PreferencesUtil.putData("isloading", true);
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldOne() {
        ModificationPSWActivity screen = Robolectric.buildActivity(ModificationPSWActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.oldPsw)).setText("wrong2");
        ((EditText) screen.findViewById(R.id.newPsw)).setText("secret22");
        ((EditText) screen.findViewById(R.id.confirmPsw)).setText("secret23");
        // The new password and its confirmation differ, so the mismatch toast shows.
        screen.modpsw(null);
        assertEquals("两次密码不一致！", toast());
        ((EditText) screen.findViewById(R.id.confirmPsw)).setText("secret22");
        // The two passwords now match, so the old password "wrong2" reaches the server and is
        // refused.
        screen.modpsw(null);
        assertEquals("原密码错误", toast());
        ((EditText) screen.findViewById(R.id.oldPsw)).setText("secret2");
        // "secret2" is accepted; success closes the screen.
        screen.modpsw(null);
        assertEquals("修改成功", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSignatureIsSentUnderTheBlankKeysTheCodeHas() {
        SignatureActivity screen = Robolectric.buildActivity(SignatureActivity.class,
                new Intent().putExtra("sign", "Books")).setup().get();
        // The "sign" extra pre-fills the editor.
        assertEquals("Books", screen.signEdit.getText().toString());
        // A lone space counts as an empty signature and is refused with a toast.
        screen.signEdit.setText(" ");
        screen.findViewById(R.id.titlebar_right).performClick();
        assertEquals("您的签名为空哦！", toast());
        // The request carries no user id (both keys are blank), so the server finds no user.
        screen.signEdit.setText("Reading all night");
        screen.findViewById(R.id.titlebar_right).performClick();
        assertEquals("用户不存在", toast());
        // The failed update leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theEmailChangeIsRoutedByTheActionSentUnderABlankName() {
        // Starts the stub server before the screen is built, since the submit below needs it
        // running.
        StubServer.ensureStarted();
        UpdateEmailActivity screen = Robolectric.buildActivity(UpdateEmailActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText("vip@mail");
        // "vip@mail" is refused and the screen stays open.
        screen.findViewById(R.id.btn_submit).performClick();
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_email)).setText("vip2@mail.example");
        screen.findViewById(R.id.btn_submit).performClick();
        // The reply arrives asynchronously, so the test waits until the screen finishes.
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedPasswordOrSignatureRequestIsReportedNotACrash() {
        ModificationPSWActivity psw = Robolectric.buildActivity(ModificationPSWActivity.class).setup().get();
        ((EditText) psw.findViewById(R.id.oldPsw)).setText("secret2");
        ((EditText) psw.findViewById(R.id.newPsw)).setText("secret22");
        ((EditText) psw.findViewById(R.id.confirmPsw)).setText("secret22");
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class,
                new Intent().putExtra("sign", "Books")).setup().get();
        // Both requests fail inside unreachable, and each is expected to show the same no-response
        // toast.
        unreachable(() -> {
            psw.modpsw(null);
            assertEquals("服务器无响应", toast());
            sign.findViewById(R.id.titlebar_right).performClick();
            assertEquals("服务器无响应", toast());
        });
        // Neither screen closes after a failed request.
        assertFalse(psw.isFinishing() || sign.isFinishing());
    }
}
