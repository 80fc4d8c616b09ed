/*
 * Forwards messages to the activity it was created for, holding it only weakly so that queued
 * messages do not keep a finished activity in memory.
 */
package com.quanevan.bslibrary.library.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityHandler extends Handler {
    WeakReference<BaseActivity2> activityRef;

    ActivityHandler(BaseActivity2 activity) {
        activityRef = new WeakReference<BaseActivity2>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        BaseActivity2 activity = activityRef.get();
        // Once the activity has been garbage-collected, its messages are dropped without being
        // handled.
        if (activity != null) {
            activity.handleMessage(message);
        }
    }
}
