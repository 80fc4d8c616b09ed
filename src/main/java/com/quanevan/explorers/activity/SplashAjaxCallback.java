/*
 * Receives the reply to the statistics request from SplashActivity.loadHomePage and discards it.
 */
package com.quanevan.explorers.activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class SplashAjaxCallback extends AjaxCallback<JSONObject> {
    final SplashActivity activity;

    SplashAjaxCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // 只发出请求，返回结果不做处理
    }
}
