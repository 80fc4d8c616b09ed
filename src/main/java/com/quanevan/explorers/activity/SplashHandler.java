/*
 * Runs SplashActivity's routing on the thread that created it. Message 1002 calls onCheckFinished,
 * which in turn queues 1000 or 1001. Message 1000 leads to the main screen and 1001 to the guide.
 * Either of these goes to the gesture unlock screen instead when the "isloading" preference is
 * true. Other codes only reach super.
 */
package com.quanevan.explorers.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanevan.explorers.lock.UnlockGesturePasswordActivity;
import com.ixletro.engine.utils.PreferencesUtil;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1000:
                if ((Boolean) PreferencesUtil.getData("isloading", false)) {
                    Intent intent = new Intent(activity, UnlockGesturePasswordActivity.class);
                    // The position extra tells the unlock screen which path it came from: -10 here
                    // and -15 from the guide path.
                    intent.putExtra("position", -10);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.openMainActivity();
                }
                break;
            case 1001:
                if ((Boolean) PreferencesUtil.getData("isloading", false)) {
                    Intent intent1 = new Intent(activity, UnlockGesturePasswordActivity.class);
                    intent1.putExtra("position", -15);
                    activity.startActivity(intent1);
                    activity.finish();
                } else {
                    activity.openGuideActivity();
                }
                break;

            case 1002:
                activity.onCheckFinished();
                break;

        }
        super.handleMessage(msg);
    }
}
