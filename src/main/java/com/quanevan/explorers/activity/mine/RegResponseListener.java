/*
 * Handles the server's reply to the registration request made by RegActivity. Both callbacks
 * dismiss the loading indicator first. A reply counts as a completed registration only when it
 * contains a uid field. In that case the name and password entered on the form are stored as the
 * login credentials, the registration screen closes, and the login screen opens with the rl_mine
 * view id as its where extra. Other replies and failures only toast.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;

import com.quanevan.explorers.R;
import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONObject;

class RegResponseListener implements ResponseListener {
    final RegActivity regActivity;

    RegResponseListener(RegActivity regActivity) {
        this.regActivity = regActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.regActivity.dismissLoading();
        Logger.log(response.toString());
        // A reply without uid is treated as a failed registration even though it arrived through
        // onSuccess.
        if (response.has("uid")) {
            PreferencesUtil.putData("loginname", this.regActivity.name);
            PreferencesUtil.putData("loginpsw", this.regActivity.password);
            ToastUtil.showVibratingToast("");
            this.regActivity.finish();
            Intent intent = new Intent(this.regActivity, LoginActivity.class);
            intent.putExtra("where", R.id.rl_mine);
            this.regActivity.startActivity(intent);
            return;
        }
        ToastUtil.showVibratingToast("");
    }

    @Override
    public void onFailure(JSONObject response, String msg) {
        this.regActivity.dismissLoading();
        if (StringUtils.isEmpty(msg)) {
            msg = "";
        }
        ToastUtil.showVibratingToast(msg);
    }
}
