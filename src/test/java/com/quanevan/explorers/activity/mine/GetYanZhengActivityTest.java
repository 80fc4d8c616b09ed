/*
 * Checks the resend-verification screen: it is pre-filled from the stored login name and accepts
 * only that user's own e-mail address.
 */
package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.TestAppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class GetYanZhengActivityTest {

    @Test
    public void theVerificationMailGoesToTheUsersOwnAddress() {
        // The stored loginname pre-fills the username field.
        PreferencesUtil.putData("loginname", "newbie");
        GetYanZhengActivity screen = Robolectric.buildActivity(GetYanZhengActivity.class).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.getyz_username);
        EditText email = (EditText) screen.findViewById(R.id.getyz_email);
        assertEquals("newbie", name.getText().toString());

        // "newbie@mail" is refused as not a proper address.
        email.setText("newbie@mail");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的邮箱", toast());
        // A well-formed address that belongs to someone else is refused by the server, and the
        // screen stays open.
        email.setText("someone@mail.example");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("用户名与邮箱不匹配", toast());
        assertFalse(screen.isFinishing());

        // The user's own address succeeds and closes the screen.
        email.setText("newbie@mail.example");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("获取成功！", toast());
        assertTrue(screen.isFinishing());
    }
}
