/*
 * Broadcast receiver that, on any intent, calls the login screen's onLoginSuccess with whatever
 * userInfo that activity currently holds.
 */
package com.quanevan.explorers.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {

    private final LoginActivity loginActivity;

    LoginStateReceiver(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loginActivity.onLoginSuccess(loginActivity.userInfo);
    }
}
