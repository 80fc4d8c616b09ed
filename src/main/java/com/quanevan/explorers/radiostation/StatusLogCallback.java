package com.quanevan.explorers.radiostation;

import com.androidquery.b.c;
import com.androidquery.b.d;
import com.ixletro.engine.utils.Logger;

import org.json.JSONObject;

class StatusLogCallback extends c<JSONObject> {
    final RadioPlayerActivity activity;
    StatusLogCallback(RadioPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(String url, JSONObject json, d status) {
        if (status.g() == 200) {
            Logger.debug("success");
        } else {
            Logger.debug("fail");
        }
    }
}
