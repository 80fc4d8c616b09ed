/*
 * Handles the login reply, together with the login name captured when the request was made. After
 * a null check, two preference flags are set. Then emailyz 0 shows the resend-email dialog, and
 * status 1 stores the reply and starts the gesture-lock check.
 */
package com.quanevan.explorers.activity.mine;

import com.ixletro.engine.utils.PreferencesUtil;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

    private final LoginActivity loginActivity;
    private final String loginName;

    LoginResponseCallback(LoginActivity activity, String name) {
        loginActivity = activity;
        loginName = name;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {

        if (json == null) {
            loginActivity.showToast("服务器无响应");
            return;
        }
        try {
            // Both flags are set before any branch, so they end up true even after a failed login.
            PreferencesUtil.putData("IsChange", true);
            PreferencesUtil.putData("ADTIsAdd", true);

            // A missing emailyz becomes -1, which leaves the decision to status. Emailyz 0 wins
            // even when status is 1.
            int emailyz = json.has("emailyz") ? json.getInt("emailyz") : -1;

            if (emailyz == 0) {

                loginActivity.showResendEmailDialog();
                loginActivity.showToast(json.optString("msg"));

            } else if (json.getInt("status") == 1) {

                // The reply is kept as userInfo for later use, such as by LoginStateReceiver.
                loginActivity.userInfo = json;
                PreferencesUtil.putData("loginname", loginName);
                loginActivity.checkGestureLock();

            } else {
                loginActivity.showToast(json.optString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
