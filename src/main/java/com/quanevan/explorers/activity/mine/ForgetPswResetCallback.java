/*
 * Handles the password-reset reply on the forgot-password screen. A null reply shows a no-response
 * toast, integer status 1 shows success and closes the screen, and any other status shows the
 * server's msg.
 */
package com.quanevan.explorers.activity.mine;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPswResetCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

    private final ForgetPSWActivity forgetPswActivity;

    ForgetPswResetCallback(ForgetPSWActivity activity) {
        forgetPswActivity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {

        if (json == null) {
            forgetPswActivity.showToast("服务器无响应");
            return;
        }
        try {
            // A missing or non-integer status throws JSONException, which is only logged, so the
            // screen stays open with no toast.
            if (json.getInt("status") == 1) {
                forgetPswActivity.showToast("修改成功！");
                forgetPswActivity.finish();
            } else {
                forgetPswActivity.showToast(json.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
