/*
 * Handles the reply to an avatar upload on the account screen. A non-200 HTTP code shows a
 * no-response toast. A JSON status equal to the string "1" shows a success toast and stores the
 * returned image URL under the "img_url" preference. Any other status shows the server's msg. The
 * loading indicator is hidden on each of these paths and also after a caught exception.
 */
package com.quanevan.explorers.activity.mine;

import com.ixletro.engine.utils.PreferencesUtil;
import org.json.JSONObject;

class AvatarUploadCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

    private final AccountManageActivity accountActivity;

    AvatarUploadCallback(AccountManageActivity activity) {
        accountActivity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {

        try {
            if (status.getCode() != 200) {
                accountActivity.showToast("服务器无响应");
                accountActivity.hideLoading();
                return;
            }

            if (json.optString("status").equals("1")) {

                accountActivity.showToast("修改成功");
                PreferencesUtil.putData("img_url", json.optString("img_url"));

            } else {
                accountActivity.showToast(json.optString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            accountActivity.hideLoading();
        }

        accountActivity.hideLoading();
    }
}
