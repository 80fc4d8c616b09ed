package com.quanevan.explorers.activity.mine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.explorers.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the Mine-tab tests share: the server stand-in, waiting for its answers, the next screen. */
final class MineTestSupport {
    private MineTestSupport() {
    }

    /** Runs the main looper, its clock going on with real time, until done (a network answer has arrived), at most 10 s. */
    static void waitFor(BooleanSupplier done) {
        StubServer.ensureStarted();
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for a toast and answers its text; the next call waits for a newer one. */
    static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Builds (create, start, resume) the activity that from started, checking that it is cls. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", started: " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
