package com.quanevan.explorers.radiostation;

import com.androidquery.b.c;
import com.androidquery.b.d;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONObject;

class PlayerInfoCallback extends c<JSONObject> {
    final RadioPlayerActivity activity;
    PlayerInfoCallback(RadioPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(String url, JSONObject json, d status) {
        // Only a g() result of 200 passes the JSON on; otherwise a toast is the only reaction.
        if (status.g() == 200) {
            activity.handleProductInfo(json);
        } else {
            ToastUtil.showVibratingToast("获取信息失败!");
        }
    }
}
