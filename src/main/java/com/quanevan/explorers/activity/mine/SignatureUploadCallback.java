/*
 * Handles the reply to the signature update. With status 1, the edited text is cached under
 * "user_sign" and returned to the caller as the sign extra with RESULT_OK, and then the screen
 * finishes. Any other status shows the server's msg and keeps the screen open.
 */
package com.quanevan.explorers.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SignatureUploadCallback extends AjaxCallback<JSONObject> {
    final SignatureActivity signatureActivity;

    SignatureUploadCallback(SignatureActivity signatureActivity) {
        this.signatureActivity = signatureActivity;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // A null body means no usable reply arrived; the screen stays open so the user can submit
        // again.
        if (json == null) {
            ToastUtil.showVibratingToast("服务器无响应");
            return;
        }
        try {
            if (json.getInt("status") == 1) {
                PreferencesUtil.putData("user_sign", this.signatureActivity.getInputText(this.signatureActivity.signEdit));
                Intent intent = new Intent();
                intent.putExtra("sign", this.signatureActivity.getInputText(this.signatureActivity.signEdit));
                // setResult is called before finish, so the caller receives the new signature.
                this.signatureActivity.setResult(Activity.RESULT_OK, intent);
                this.signatureActivity.showToast("");
                this.signatureActivity.finish();
                this.signatureActivity.afterFinish();
                return;
            }
            ToastUtil.showVibratingToast(json.optString("msg"));
        } catch (JSONException e) {
            this.signatureActivity.showToast(json.optString("msg"));
            e.printStackTrace();
            this.signatureActivity.finish();
        }
    }
}
