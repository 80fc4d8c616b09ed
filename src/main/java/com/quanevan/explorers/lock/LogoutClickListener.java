package com.quanevan.explorers.lock;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.ixletro.engine.utils.PreferencesUtil;

class LogoutClickListener
        implements View.OnClickListener {
    final UnlockGesturePasswordActivity activity;

    LogoutClickListener(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs out by clearing the stored login flag and uid, finishing this screen and clearing the
     * saved lock pattern, then opens LoginActivity with "where" set to -11 (after the login it opens the main screen).
     */
    public void onClick(View v) {
        PreferencesUtil.putData("isloading", Boolean.valueOf(false));
        PreferencesUtil.putData("uid", "");
        activity.finish();
        APPContext.getInstance().getLockManager().clearLockPattern();
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        intent.putExtra("where", -11);
        activity.startActivity(intent);
    }
}
