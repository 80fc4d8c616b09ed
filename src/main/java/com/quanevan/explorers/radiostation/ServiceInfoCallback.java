package com.quanevan.explorers.radiostation;

import com.androidquery.b.c;
import com.androidquery.b.d;

import org.json.JSONObject;

class ServiceInfoCallback extends c<JSONObject> {
    final RadioService service;
    ServiceInfoCallback(RadioService service) {
        this.service = service;
    }
    @Override
    public void a(String url, JSONObject json, d status) {
        // Only a g() result of 200 is handled; any other result is ignored without notice.
        if (status.g() == 200) {
            service.handleRadioInfo(json);
        }
    }
}
