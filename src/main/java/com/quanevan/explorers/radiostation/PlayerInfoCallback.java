package com.quanevan.explorers.radiostation;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONObject;

class PlayerInfoCallback extends AjaxCallback<JSONObject> {
    final RadioPlayerActivity activity;
    PlayerInfoCallback(RadioPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // Only a status code of 200 passes the JSON on; otherwise a toast is the only reaction.
        if (status.getCode() == 200) {
            activity.handleProductInfo(json);
        } else {
            ToastUtil.showVibratingToast("获取信息失败!");
        }
    }
}
