/*
 * Response listener that logs the JSON reply under the "count" tag on both success and failure,
 * ignoring the error message.
 */
package com.quanevan.explorers.util;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.Logger;

import org.json.JSONObject;

final class CountLogCallback implements ResponseListener {

    @Override
    public void onSuccess(JSONObject json) {
        Logger.log("count", "json:" + json);
    }

    @Override
    public void onFailure(JSONObject json, String errorMsg) {
        Logger.log("count", "json:" + json);
    }

}
