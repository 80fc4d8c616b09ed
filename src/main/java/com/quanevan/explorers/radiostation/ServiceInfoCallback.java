package com.quanevan.explorers.radiostation;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class ServiceInfoCallback extends AjaxCallback<JSONObject> {
    final RadioService service;
    ServiceInfoCallback(RadioService service) {
        this.service = service;
    }
    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // Only a status code of 200 is handled; any other result is ignored without notice.
        if (status.getCode() == 200) {
            service.handleRadioInfo(json);
        }
    }
}
