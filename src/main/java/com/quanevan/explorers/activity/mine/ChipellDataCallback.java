/*
 * Loads a phone number into the chipell screen, or shows a fetch-failed toast when that fails.
 */
package com.quanevan.explorers.activity.mine;

import org.json.JSONException;
import org.json.JSONObject;

class ChipellDataCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

    private final ChipellActivity chipellActivity;

    ChipellDataCallback(ChipellActivity activity) {
        chipellActivity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {

        try {
            // A null reply takes the failure branch rather than throwing; a missing status throws
            // JSONException, which is only logged.
            if (json != null && json.getInt("status") == 1)
                chipellActivity.phoneNumber = json.getString("data");
            else {
                chipellActivity.showToast("获取数据失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
