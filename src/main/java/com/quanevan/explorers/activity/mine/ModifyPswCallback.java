/*
 * Handles the change-password reply. A null reply shows a no-response toast, integer status 1
 * shows success and closes the screen, and any other status shows the server's msg.
 */
package com.quanevan.explorers.activity.mine;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyPswCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

    private final ModificationPSWActivity modificationPswActivity;

    ModifyPswCallback(ModificationPSWActivity activity) {
        modificationPswActivity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {

        if (json == null) {
            modificationPswActivity.showToast("服务器无响应");
            return;
        }
        try {

            // A missing or non-integer status throws JSONException, which is only logged, so the
            // screen stays open with no message.
            if (json.getInt("status") == 1) {
                modificationPswActivity.showToast("修改成功");
                modificationPswActivity.finish();
            } else {
                modificationPswActivity.showToast(json.optString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
