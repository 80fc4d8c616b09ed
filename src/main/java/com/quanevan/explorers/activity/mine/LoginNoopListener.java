package com.quanevan.explorers.activity.mine;

import android.view.View;

/**
 * Click handler bound to the login screen; its onClick body is empty, so taps have no effect.
 */
class LoginNoopListener implements View.OnClickListener {

    private final LoginActivity loginActivity;

    LoginNoopListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
