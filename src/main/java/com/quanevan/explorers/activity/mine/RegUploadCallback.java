/*
 * xUtils callback for the registration upload sent from RegUpLoadingActivity. onStart shows the
 * loading indicator. onFailure and onSuccess both dismiss it, onSuccess only after parsing. On
 * success the body is parsed as JSON. A status of "1" saves the name, password and mail extras
 * that started the upload activity as the stored login details and opens the success screen. Any
 * other status shows the server's msg.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;

import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class RegUploadCallback extends RequestCallBack<String> {
    final RegUpLoadingActivity regUpLoadingActivity;

    RegUploadCallback(RegUpLoadingActivity regUpLoadingActivity) {
        this.regUpLoadingActivity = regUpLoadingActivity;
    }

    @Override
    public void onStart() {
        this.regUpLoadingActivity.showLoading("", false);
    }

    /**
     * Upload progress is ignored; the indicator stays as it is until the request ends.
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.regUpLoadingActivity.dismissLoading();
        ToastUtil.showVibratingToast(msg);
        Logger.log(error.getMessage());
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        try {
            JSONObject jsonObject = new JSONObject(result.result);
            // Status is compared as text, so both a numeric 1 and the string "1" in the reply
            // match here.
            if (jsonObject.optString("status").equals("1")) {
                PreferencesUtil.putData("loginname", this.regUpLoadingActivity.getIntent().getStringExtra("name"));
                PreferencesUtil.putData("loginpsw", this.regUpLoadingActivity.getIntent().getStringExtra("password"));
                PreferencesUtil.putData("email", this.regUpLoadingActivity.getIntent().getStringExtra("mail"));
                Intent intent = new Intent(this.regUpLoadingActivity, RegSucceedActivity.class);
                this.regUpLoadingActivity.startActivity(intent);
                ToastUtil.showVibratingToast("");
            } else {
                ToastUtil.showVibratingToast(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showVibratingToast("");
        }
        // Runs after both branches and after the catch, so the dialog closes whatever the reply
        // was.
        this.regUpLoadingActivity.dismissLoading();
    }
}
