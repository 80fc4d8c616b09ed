/*
 * Checks the unlock screen with the pattern 0,4,8,5 saved and user "zhang" logged in. The screen
 * shows the login name. Wrong patterns count down four remaining tries, and the fifth locks input
 * for 30 seconds. The right pattern then opens GuideActivity when the screen was started with
 * position -15. The forget link, on a screen started with position -10, logs the user out, clears
 * the pattern and opens login with where -11.
 */
package com.quanevan.explorers.lock;

import static com.quanevan.explorers.lock.GestureLockTest.draw;
import static com.quanevan.explorers.lock.GestureLockTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.GuideActivity;
import com.quanevan.explorers.activity.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnlockGestureTest {

    @Test
    public void wrongPatternsCountDownToALockOutThenTheRightOneOpensTheScreenAndForgettingLogsOut() {
        LockManager lock = APPContext.getInstance().getLockManager();
        // The pattern is saved straight through LockManager, so the create screen is not needed.
        lock.saveLockPattern(Arrays.asList(0, 4, 8, 5));
        // Login state the unlock screen reads: the logged-in flag, the uid and the name it
        // displays.
        PreferencesUtil.putData("isloading", true);
        PreferencesUtil.putData("uid", "7");
        PreferencesUtil.putData("loginname", "zhang");

        Activity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class,
                new Intent().putExtra("position", -15)).setup().get();
        assertEquals("zhang", ((TextView) unlock.findViewById(R.id.gesturepwd_unlock_text)).getText().toString());
        LockPatternView view = (LockPatternView) unlock.findViewById(R.id.gesturepwd_unlock_lockview);
        TextView tip = (TextView) unlock.findViewById(R.id.gesturepwd_unlock_failtip);
        // Each wrong draw shows the number of tries left, from 4 down to 1, so the fifth wrong
        // draw below is the one that locks.
        for (int left = 4; left > 0; left--) {
            draw(view, 0, 1, 2, 3);
            assertEquals("密码错误，还可以再输入" + left + "次", tip.getText().toString());
            idle(1000);
        }
        draw(view, 0, 1, 2, 3);
        // The fifth wrong pattern starts a 30-second lockout.
        assertEquals("错误次数过多，请30秒后重试", tip.getText().toString());
        // After 3 s of looper time the countdown reads 30 - 3 = 27, and the view is disabled.
        idle(3000);
        assertFalse(view.isEnabled());
        assertEquals("27 秒后重试", tip.getText().toString());
        // The correct pattern drawn during the lockout must start nothing.
        draw(view, 0, 4, 8, 5);
        assertNull(shadowOf(unlock).getNextStartedActivity());
        // 30 more seconds take the clock past the end of the lockout, which re-enables the view.
        idle(30000);
        assertTrue(view.isEnabled());
        draw(view, 0, 4, 8, 5);
        assertEquals(GuideActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unlock.isFinishing());

        // A second screen, this time started with position -10, to test the forget link.
        unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class, new Intent().putExtra("position", -10)).setup().get();
        unlock.findViewById(R.id.gesturepwd_unlock_forget).performClick();
        // The default is true, so reading false proves the flag was written. Likewise the "x"
        // default for uid proves uid was set to an empty string.
        assertFalse((Boolean) PreferencesUtil.getData("isloading", true));
        assertEquals("", PreferencesUtil.getData("uid", "x"));
        assertFalse(lock.hasGesturePassword());
        Intent login = shadowOf(unlock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(-11, login.getIntExtra("where", 0));
        assertTrue(unlock.isFinishing());
    }
}
