/*
 * Handles the result of the email update request sent by UpdateEmailActivity.updateEmail. Both
 * outcomes first dismiss the loading text shown before the request. Success then toasts and closes
 * the screen. Failure shows the server's message and keeps the screen open so the user can try
 * again.
 */
package com.quanevan.explorers.activity.mine;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONObject;

class EmailResponseCallback implements ResponseListener {
    final UpdateEmailActivity updateEmailActivity;

    EmailResponseCallback(UpdateEmailActivity updateEmailActivity) {
        this.updateEmailActivity = updateEmailActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.updateEmailActivity.dismissLoading();
        ToastUtil.showVibratingToast("");
        this.updateEmailActivity.finish();
    }

    @Override
    public void onFailure(JSONObject response, String msg) {
        this.updateEmailActivity.dismissLoading();
        ToastUtil.showVibratingToast(msg);
    }
}
