/*
 * Response listener whose handlers ignore the reply; UserReportApi.postUserMod sends with it.
 */
package com.quanevan.explorers.util;

import com.ixletro.engine.request.json.ResponseListener;

import org.json.JSONObject;

/**
 * @Description:没有操作的请求错误回调
 */
final class SilentApiCallback implements ResponseListener {
    @Override
    public void onSuccess(JSONObject json) {

    }

    @Override
    public void onFailure(JSONObject json, String errorMsg) {

    }
}
