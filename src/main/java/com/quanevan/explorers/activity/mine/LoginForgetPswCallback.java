/*
 * Handles the forgot-password reply started from the login screen and reports each outcome through
 * a vibrating toast.
 */
package com.quanevan.explorers.activity.mine;

import com.ixletro.engine.utils.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

class LoginForgetPswCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

    private final LoginActivity loginActivity;

    LoginForgetPswCallback(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {

        if (json == null) {
            ToastUtil.showVibratingToast("服务器无响应");
            return;
        }
        try {
            // This reply is keyed on "code", not "status". A code of 1 shows a check-your-mailbox
            // message, and other codes show the server's msg. A missing field throws
            // JSONException, which is only logged.
            if (json.getInt("code") == 1)
                ToastUtil.showVibratingToast("找回密码成功，请立即登陆邮箱查收邮件");
            else
                ToastUtil.showVibratingToast(json.getString("msg"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
