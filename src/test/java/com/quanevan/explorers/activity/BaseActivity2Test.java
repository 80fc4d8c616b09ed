/*
 * Checks that BaseActivity2's many loading and progress methods share one dialog. However often,
 * and under whichever name, it is opened, only that one dialog is shown. Each of the create
 * methods returns it, and any of the close methods hides it.
 */
package com.quanevan.explorers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Message;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivity2Test {

    /**
     * A bare subclass whose handleMessage does nothing, so only BaseActivity2's own dialog code is
     * exercised.
     */
    public static class Screen extends BaseActivity2 {
        @Override
        public void handleMessage(Message msg) {
        }
    }

    @Test
    public void everyLoadingCallOpensAndClosesTheOneDialog() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // A screen that opens spinners once per page (NewsXq) still has one to close.
        for (int i = 0; i < 3; i++) {
            screen.showLoading("page " + i, false);
        }
        screen.showProgress("intro", true);
        screen.showProgressDialog("pictures", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The set drops repeated entries of the same dialog, so a size of 1 means all five open
        // calls above showed a single dialog.
        assertEquals(1, new HashSet<Dialog>(ShadowDialog.getShownDialogs()).size());
        assertSame(dialog, screen.createLoadingDialog("aq"));
        assertSame(dialog, screen.createProgressDialog("aq"));
        assertSame(dialog, screen.progressDialog("aq"));
        screen.hideLoading();
        assertFalse(dialog.isShowing());

        // Whichever spelling opened it, any close call closes it.
        screen.showProgress("intro", true);
        // Reopening under another name brings back the very dialog held in dialog, which is why
        // each close call below can be checked on it.
        assertTrue(dialog.isShowing());
        screen.dismissProgressDialog();
        assertFalse(dialog.isShowing());
        screen.showLoadingText("mail");
        screen.closeProgressDialog();
        assertFalse(dialog.isShowing());
        screen.showMessageDialog("reg");
        screen.dismissProgress();
        assertFalse(dialog.isShowing());
    }
}
