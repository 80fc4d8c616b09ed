/*
 * Runnable that clears whatever pattern is drawn on the activity's pattern view when it runs.
 */
package com.quanevan.explorers.lock;

class ClearPatternRunnable
        implements Runnable {
    final UnlockGesturePasswordActivity activity;

    ClearPatternRunnable(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.patternView.clearPattern();
    }
}
