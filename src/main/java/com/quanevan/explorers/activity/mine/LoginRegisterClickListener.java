/*
 * Click handler on the login screen that starts GetYanZhengActivity with no extras, leaving the
 * login screen on the back stack.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    private final LoginActivity loginActivity;

    LoginRegisterClickListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.startActivity(new Intent(loginActivity, GetYanZhengActivity.class));
    }
}
