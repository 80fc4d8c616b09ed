package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static com.quanevan.explorers.activity.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.TestAppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class ForgetPSWActivityTest {

    private static void type(ForgetPSWActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aMailedCodeSetsANewPassword() {
        ForgetPSWActivity screen = Robolectric.buildActivity(ForgetPSWActivity.class).setup().get();
        screen.getcode(null);
        assertEquals("邮箱不能为空！", toast());

        type(screen, R.id.email, "forgetful@mail.example");
        screen.getcode(null);
        waitFor(() -> screen.verifyCode != null);
        assertNotEquals("获取验证码", screen.codeButton.getText().toString());

        type(screen, R.id.psw, "newsecret");
        type(screen, R.id.psw2, "newsecret");
        type(screen, R.id.yanz, "x" + screen.verifyCode);
        screen.confirm(null);
        assertEquals("验证码错误！", toast());

        type(screen, R.id.yanz, screen.verifyCode);
        screen.confirm(null);
        assertEquals("修改成功！", toast());
        assertTrue(screen.isFinishing());
        assertTrue(StubServer.get("http://api.example/index.php?m=index&v=login&na=forgetful&ps=newsecret").contains("\"status\":1"));
    }
}
