/*
 * Covers both registration paths: the one-screen RegActivity reached from the login screen, and
 * the three-step RegisterActivity, RegUpLoadingActivity, RegSucceedActivity chain. The first test
 * submits the form repeatedly, each time correcting what the last toast rejected: a short name, an
 * unticked agreement, a taken name. It then registers a new user and checks the login screen comes
 * back pre-filled, the server accepts the credentials, and no request URL carried the password.
 * The second test checks password mismatch and agreement. It confirms the upload step starts
 * nothing without a picture, then uploads a generated JPEG and finds the user's avatar through the
 * server's state file.
 */
package com.quanevan.explorers.activity.mine;

import static com.quanevan.explorers.activity.mine.MineTestSupport.next;
import static com.quanevan.explorers.activity.mine.MineTestSupport.toast;
import static com.quanevan.explorers.activity.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixletro.engine.JoyApplication;
import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.TestAppHost;
import com.quanevan.explorers.util.ApiUrls;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class RegisterTest {

    /**
     * Sets all four fields on every call, so each submit starts from fully known values rather
     * than leftovers from the previous attempt.
     */
    private static void fill(android.app.Activity screen, String name, String password, String confirm, String email) {
        ((EditText) screen.findViewById(R.id.register_name)).setText(name);
        ((EditText) screen.findViewById(R.id.register_password)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(confirm);
        ((EditText) screen.findViewById(R.id.register_email)).setText(email);
    }

    @Test
    public void theOneScreenFormCreatesTheUserAndLeadsToLogin() {
        LoginActivity login = LoginActivityTest.loginFrom(Robolectric.buildActivity(MineActivity.class).setup().get());
        login.regnewuser(null);
        RegActivity reg = next(login, RegActivity.class);
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        // Every finished Volley request's URL is collected here, so the last assertion can check
        // that the register call went out and that no URL contained the password.
        JoyApplication.getVolleyQueue().addRequestFinishedListener(request -> sent.add(request.getUrl()));
        fill(reg, "abc", "abcdef", "abcdef", "one@mail.example");
        reg.findViewById(R.id.releativeLayout1).performClick();
        // "abc" has three characters, so this first submit is refused on name length before the
        // agreement box is even looked at.
        assertEquals("请输入长度至少四位的用户名", toast());
        fill(reg, "reader", "abcdef", "abcdef", "one@mail.example");
        reg.findViewById(R.id.releativeLayout1).performClick();
        assertEquals("请同意注册协议", toast());
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        reg.findViewById(R.id.releativeLayout1).performClick();
        // The server already holds a user named reader, so with the box ticked the submit now
        // fails on the name instead.
        assertEquals("用户名已存在", toast());

        fill(reg, "newreader", "abcdef", "abcdef", "one@mail.example");
        reg.findViewById(R.id.rb_2).performClick();
        reg.findViewById(R.id.releativeLayout1).performClick();
        // Registration is asynchronous; the screen finishing itself is the sign that the server
        // answered and the login screen was started.
        waitFor(reg::isFinishing);
        LoginActivity again = next(reg, LoginActivity.class);
        assertEquals(R.id.rl_mine, again.getIntent().getIntExtra("where", 0));
        assertEquals("newreader", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("abcdef", ((EditText) again.findViewById(R.id.password)).getText().toString());
        // Logs in directly against the stub server with the new name and password; a status of 1
        // in the answer shows the account was created with that password.
        assertTrue(StubServer.get("http://api.example/index.php?m=index&v=login&na=newreader&ps=abcdef").contains("\"status\":1"));
        // The collected URLs are the failure message; the check passes only if the register
        // endpoint was called and the password string occurs in none of them.
        assertTrue(sent.toString(), sent.contains(ApiUrls.apiPrefixUrl + "register") && !sent.toString().contains("abcdef"));
    }

    @Test
    public void theThreeStepsTakeAnAvatarAndEndAtLogin() throws Exception {
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(step1, "stepper", "abcdef", "abcdeg", "step@mail.example");
        // The passwords differ (abcdef and abcdeg), so this first try stops at the mismatch toast.
        step1.reg_next(null);
        assertEquals("两次密码不一致！", toast());
        fill(step1, "stepper", "abcdef", "abcdef", "step@mail.example");
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(false);
        step1.reg_next(null);
        assertEquals("请同意注册协议", toast());
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.reg_next(null);
        RegUpLoadingActivity step2 = next(step1, RegUpLoadingActivity.class);
        // Pressing the title's right text before any picture is chosen must start nothing, as the
        // null next-activity check shows.
        step2.titleBar.getTextView(5).performClick();
        assertNull(shadowOf(step2).getNextStartedActivity());

        // ChangePic only opens the picker popup; the test then skips it and hands onImagesSelected
        // the path of a 64×64 JPEG it wrote itself.
        step2.ChangePic(null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        File photo = new File(step2.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        step2.onImagesSelected(new ArrayList<>(Collections.singletonList(photo.getPath())));
        step2.titleBar.getTextView(5).performClick();
        // Peeks instead of taking the started intent, so next() below can still find the
        // RegSucceedActivity intent after the upload answer arrives.
        waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);
        assertEquals("stepper", PreferencesUtil.getData("loginname", ""));
        assertEquals("step@mail.example", PreferencesUtil.getData("email", ""));
        // Reads the server's users.json, keeps the img_url of the user named stepper (the last
        // match if several), and fetches it to show the uploaded avatar is served.
        JSONObject users = new JSONObject(new String(Files.readAllBytes(Paths.get("target/server-state/users.json")), "UTF-8"));
        String avatar = null;
        for (Iterator<String> ids = users.keys(); ids.hasNext(); ) {
            JSONObject user = users.getJSONObject(ids.next());
            avatar = user.getString("name").equals("stepper") ? user.getString("img_url") : avatar;
        }
        assertTrue(avatar, StubServer.get(avatar) != null);

        RegSucceedActivity step3 = next(step2, RegSucceedActivity.class);
        // Reaching step three finishes both earlier steps.
        assertTrue(step1.isFinishing() && step2.isFinishing());
        step3.skiplogin(null);
        // Skipping login from the last step opens the login screen with where set to regularLogin.
        assertEquals(R.id.regularLogin, next(step3, LoginActivity.class).getIntent().getIntExtra("where", 0));
    }
}
