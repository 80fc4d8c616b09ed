/*
 * Walks through the forgotten-password flow: request a code by mail, then confirm a new password
 * with that code. The code is read from the stub server's state file rather than from a real mail.
 * At the end a login request with the new password to the stub checks that the change took effect.
 * A second test makes both requests fail.
 */
package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static com.quanevan.explorers.activity.mine.MineTestSupport.unreachable;
import static com.quanevan.explorers.activity.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.TestAppHost;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class ForgetPSWActivityTest {

    private static void type(ForgetPSWActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The code that the server mailed to the address (its state "codes"), or null. */
    private static String mailedCode(String email) {
        // Returns null when the state file is missing, unreadable or not JSON, or when it has no
        // entry for the address.
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get("target/server-state/codes.json")),
                    StandardCharsets.UTF_8)).optString(email, null);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Test
    public void aMailedCodeSetsANewPassword() {
        ForgetPSWActivity screen = Robolectric.buildActivity(ForgetPSWActivity.class).setup().get();
        // An empty address is refused before any request.
        screen.getcode(null);
        assertEquals("邮箱不能为空！", toast());

        type(screen, R.id.email, "forgetful@mail.example");
        screen.getcode(null);
        // The button leaves its initial label once the code request is accepted; the test waits
        // for that before reading the mailed code.
        waitFor(() -> !"获取验证码".equals(screen.codeButton.getText().toString()));
        String code = mailedCode("forgetful@mail.example");
        assertNotEquals(null, code);

        type(screen, R.id.psw, "newsecret");
        type(screen, R.id.psw2, "newsecret");
        // Prefixing "x" makes the code certainly wrong, so the server refuses it.
        type(screen, R.id.yanz, "x" + code);
        screen.confirm(null);
        assertEquals("验证码错误", toast());

        type(screen, R.id.yanz, code);
        screen.confirm(null);
        assertEquals("修改成功！", toast());
        assertTrue(screen.isFinishing());
        // A login through the stub with the new password must return status 1.
        assertTrue(StubServer.get("http://api.example/index.php?m=index&v=login&na=forgetful&ps=newsecret").contains("\"status\":1"));
    }

    @Test
    public void aFailedRequestIsReportedNotACrash() {
        PreferencesUtil.putData("user_name", "forgetful@mail.example");
        ForgetPSWActivity screen = Robolectric.buildActivity(ForgetPSWActivity.class).setup().get();
        type(screen, R.id.email, "forgetful@mail.example");
        type(screen, R.id.yanz, "123456");
        type(screen, R.id.psw, "newsecret");
        type(screen, R.id.psw2, "newsecret");
        // Both requests fail, and each shows the no-response toast.
        unreachable(() -> {
            screen.getcode(null);
            assertEquals("服务器无响应", toast());
            screen.confirm(null);
            assertEquals("服务器无响应", toast());
        });
        // A failure leaves the screen open.
        assertFalse(screen.isFinishing());
    }
}
