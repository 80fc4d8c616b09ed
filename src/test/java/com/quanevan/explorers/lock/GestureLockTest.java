/*
 * Walks the gesture-password setup from the guide screen through the create screen, checking the
 * create screen's rules. A pattern of fewer than 4 cells is rejected. A pattern must be drawn
 * twice the same way. On success it is saved in LockManager, a toast is shown, one login broadcast
 * is sent and the screen finishes. The draw and idle helpers are also used by UnlockGestureTest.
 */
package com.quanevan.explorers.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Draws the cells (0..8, row by row) on the pattern view with one finger. */
    static void draw(LockPatternView view, int... cells) {
        // One timestamp serves every event in the gesture, and each event's down time equals its
        // event time.
        long t = SystemClock.uptimeMillis();
        // The view is split into a 3x3 grid, and each touch lands in the centre of a cell. For
        // cell 5, the column is 5%3=2 and the row is 5/3=1, so the touch is at x=2.5w, y=1.5h.
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        for (int i = 0; i < cells.length; i++) {
            // The first cell starts the gesture with ACTION_DOWN, and every later cell continues
            // it with ACTION_MOVE.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h, 0));
        }
        // The lift ends the pattern, and it is sent at the view's top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs anything posted with a delay up to
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void afterLoginAPatternIsDrawnTwiceSavedAndTheLoginIsToldSo() {
        final int[] loginBroadcasts = {0};
        // Counts broadcasts of this action. Exactly one is expected once the pattern is saved.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loginBroadcasts[0]++;
            }
        }, new IntentFilter("com.ui.login.shezhijiesuo"));
        LockManager lock = APPContext.getInstance().getLockManager();
        // Precondition: no pattern is stored when the test starts.
        assertFalse(lock.hasGesturePassword());

        Activity guide = Robolectric.buildActivity(GuideGesturePasswordActivity.class).setup().get();
        guide.findViewById(R.id.gesturepwd_guide_btn).performClick();
        // The guide button must start CreateGesturePasswordActivity, and its intent is then used
        // to build that screen.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(CreateGesturePasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class, next).setup().get();
        LockPatternView view = (LockPatternView) create.findViewById(R.id.gesturepwd_create_lockview);
        TextView prompt = (TextView) create.findViewById(R.id.gesturepwd_create_text);
        // Three cells is below the 4-cell minimum, so the prompt asks for a redraw.
        draw(view, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", prompt.getText().toString());
        // Idling between draws lets the screen reset after each attempt before the next one.
        idle(1000);
        draw(view, 0, 1, 2, 5, 8);
        assertEquals("请再次绘制解锁图案", prompt.getText().toString());
        idle(1000);
        // This pattern drops the last cell of the first one, so the screen reports a mismatch
        // rather than saving.
        draw(view, 0, 1, 2, 5);
        assertEquals("与上次绘制不一致，请重新绘制", prompt.getText().toString());
        idle(1000);
        draw(view, 0, 1, 2, 5, 8);
        // A short idle lets the success handling run before the results are checked.
        idle(100);

        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, loginBroadcasts[0]);
        assertTrue(create.isFinishing());
        assertTrue(lock.hasGesturePassword());
        // checkPattern must match the whole saved list; a four-cell prefix of it is rejected.
        assertTrue(lock.checkPattern(Arrays.asList(0, 1, 2, 5, 8)));
        assertFalse(lock.checkPattern(Arrays.asList(0, 1, 2, 5)));
        // Clearing removes the saved pattern again, which hasGesturePassword confirms.
        lock.clearLockPattern();
        assertFalse(lock.hasGesturePassword());
    }
}
