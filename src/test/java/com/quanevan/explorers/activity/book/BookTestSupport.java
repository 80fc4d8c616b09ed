package com.quanevan.explorers.activity.book;

import com.quanevan.explorers.TestLoop;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What the book-area tests share: the server stand-in, a logged-in user, waiting, the next screen. */
final class BookTestSupport {
    private BookTestSupport() {
    }

    /** The server runs; user uid is logged in (or nobody, for null). */
    static void login(String uid) {
        StubServer.ensureStarted();
        PreferencesUtil.putData("isloading", uid != null);
        PreferencesUtil.putData("uid", uid == null ? "" : uid);
    }

    /** Runs the main looper (its clock going with real time) until done, at most 10 s. */
    static void waitFor(BooleanSupplier done) {
        TestLoop.waitFor(done);
    }

    /** Waits for a toast and answers its text; the next call waits for a newer one. */
    static String toast() {
        return TestLoop.toast();
    }

    /** Waits for the next started screen, checking that it is cls (any for null). */
    static Intent started(Class<?> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (next[0] == null || cls != null && !cls.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", started: " + next[0]);
        }
        return next[0];
    }

    /** Waits for a shown dialog of the app's alert builder with text as message or positive button. */
    static Dialog dialog(String text) {
        waitFor(() -> shows(ShadowDialog.getLatestDialog(), text));
        if (!shows(ShadowDialog.getLatestDialog(), text)) {
            throw new AssertionError("no dialog showing " + text);
        }
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shows(Dialog d, String text) {
        return d != null && d.isShowing() && d.findViewById(R.id.txt_msg) != null
                && (text.equals(((TextView) d.findViewById(R.id.txt_msg)).getText().toString())
                || text.equals(((TextView) d.findViewById(R.id.btn_pos)).getText().toString()));
    }
}
