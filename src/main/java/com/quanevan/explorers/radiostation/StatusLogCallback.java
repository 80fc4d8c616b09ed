/*
 * Logs whether a request made by the player activity returned status 200, writing "success" for
 * that code and "fail" for any other; nothing else reacts to the response.
 */
package com.quanevan.explorers.radiostation;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.ixletro.engine.utils.Logger;

import org.json.JSONObject;

class StatusLogCallback extends AjaxCallback<JSONObject> {
    final RadioPlayerActivity activity;
    StatusLogCallback(RadioPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        if (status.getCode() == 200) {
            Logger.debug("success");
        } else {
            Logger.debug("fail");
        }
    }
}
