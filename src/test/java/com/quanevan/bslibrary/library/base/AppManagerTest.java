/*
 * Checks that AppManager.finishAll finishes every BaseActivity2 screen that is still alive and
 * leaves alone one that was already destroyed. Screen is the smallest concrete subclass, with an
 * empty handleMessage.
 */
package com.quanevan.bslibrary.library.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;

import com.quanevan.explorers.activity.BaseActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppManagerTest {

    /**
     * A concrete BaseActivity2, so that Robolectric can build and run it through its lifecycle.
     */
    public static class Screen extends BaseActivity2 {
        @Override
        public void handleMessage(Message msg) {
        }
    }

    @Test
    public void finishAllClosesEveryOpenScreen() {
        Screen first = Robolectric.buildActivity(Screen.class).setup().get();
        ActivityController<Screen> closed = Robolectric.buildActivity(Screen.class).setup();
        // Destroyed through the lifecycle without finish being called, so isFinishing stays false
        // unless finishAll reaches this screen.
        closed.pause().stop().destroy();
        Screen last = Robolectric.buildActivity(Screen.class).setup().get();

        AppManager.getInstance().finishAll();

        assertTrue(first.isFinishing());
        assertTrue(last.isFinishing());
        assertFalse(closed.get().isFinishing());
    }
}
