/*
 * When run, clears and disables the pattern view, then starts a 30-second retry timer that
 * re-enables it when the time is up.
 */
package com.quanevan.explorers.lock;

class CountdownStarter
        implements Runnable {
    final UnlockGesturePasswordActivity activity;

    CountdownStarter(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.patternView.clearPattern();
        activity.patternView.setEnabled(false);
        activity.countDownTimer = new GestureRetryTimer(this, 30001L, 1000L);
        activity.countDownTimer.start();
    }
}
