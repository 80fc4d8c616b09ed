package com.quanevan.explorers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

/** Runs the main looper in real time until network answers have arrived; switches the network; reads dialogs. */
public final class TestLoop {
    private TestLoop() {
    }

    /** Idles the main looper until condition holds (fails after 20 s). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper, its clock going on with real time, until done (a network answer has arrived), at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        StubServer.ensureStarted();
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast and answers its text; the next call waits for a newer one. */
    public static String toast() {
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        org.robolectric.shadows.ShadowToast.reset();
        return text;
    }

    /** A connected mobile network, or none. */
    public static void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Whether a showing dialog of the app's AlertDialogBuilder has text as its title or message. */
    public static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            for (int id : new int[] {R.id.txt_title, R.id.txt_msg}) {
                TextView v = (TextView) d.findViewById(id);
                if (d.isShowing() && v != null && text.equals(v.getText().toString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
