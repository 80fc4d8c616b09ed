package com.quanevan.explorers.activity.main;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Routes messages to MainActivity.dispatchMessage; the weak reference keeps queued messages from
 * holding the activity alive, and a message that outlives the activity is dropped.
 */
class MainActivityHandler extends Handler{

    WeakReference<MainActivity> activityRef;

    MainActivityHandler(MainActivity activity){
        activityRef=new WeakReference<MainActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        MainActivity activity = activityRef.get();
        if (activity != null) {
            activity.dispatchMessage(msg);
        }
    }
}
