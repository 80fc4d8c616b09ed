package com.quanevan.explorers.activity.mine;

import com.quanevan.explorers.TestLoop;
import com.quanevan.explorers.util.ApiUrls;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the Mine-tab tests share: the server stand-in, waiting for its answers, the next screen. */
final class MineTestSupport {
    private MineTestSupport() {
    }

    /** Runs the main looper, its clock going on with real time, until done (a network answer has arrived), at most 10 s. */
    static void waitFor(BooleanSupplier done) {
        TestLoop.waitFor(done);
    }

    /** Waits for a toast and answers its text; the next call waits for a newer one. */
    static String toast() {
        return TestLoop.toast();
    }

    /** Runs steps with the app's API on a host that no server answers: each request fails, its reply null. */
    static void unreachable(Runnable steps) {
        String api = ApiUrls.apiPrefixUrl;
        ApiUrls.apiPrefixUrl = "http://down.example/index.php?m=index&v=";
        try {
            steps.run();
        } finally {
            ApiUrls.apiPrefixUrl = api;
        }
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
