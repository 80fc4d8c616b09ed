/*
 * Handles the send-code reply on the forgot-password screen. Status 1 starts a resend countdown on
 * the activity's code button, a null reply shows a no-response toast, and any other status shows
 * nothing.
 */
package com.quanevan.explorers.activity.mine;

import com.quanevan.explorers.util.ResendCountDownTimer;
import org.json.JSONException;
import org.json.JSONObject;

class ForgetPswSendCodeCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

    private final ForgetPSWActivity forgetPswActivity;

    ForgetPswSendCodeCallback(ForgetPSWActivity activity) {
        forgetPswActivity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {

        if (json == null) {
            forgetPswActivity.showToast("服务器无响应");
            return;
        }
        try {
            if (json.getInt("status") == 1) {
                // The countdown is given 60000 ms and 500 ms.
                new ResendCountDownTimer(60000L, 500L, forgetPswActivity.codeButton, null, null).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
