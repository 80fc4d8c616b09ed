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

        try {
            if (json.getInt("status") == 1) {
                forgetPswActivity.showToast("修改成功！");
                forgetPswActivity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
