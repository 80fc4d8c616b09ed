/*
 * Handles the AQuery reply that carries the account's money value. When status is 1 the value is
 * written into the account screen's emailText view; any other status shows the server's msg.
 */
package com.quanevan.explorers.activity.mine;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MoneyQueryCallback extends AjaxCallback<JSONObject> {
    final AccountManageActivity accountActivity;

    MoneyQueryCallback(AccountManageActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // A null JSON body means no usable reply arrived, so a toast is shown and nothing else
        // changes.
        if (json == null) {
            ToastUtil.showVibratingToast("服务器无响应");
            return;
        }
        try {
            if (json.getInt("status") == 1) {
                this.accountActivity.emailText.setText(json.getString("money"));
            } else {
                ToastUtil.showVibratingToast(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
