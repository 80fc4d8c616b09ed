/*
 * Handles the station list reply: a 200 response goes to the activity's list handler, and any
 * other status resets the views and shows a load-failure message.
 */
package com.quanevan.explorers.radiostation;

import com.quanevan.explorers.R;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class StationListCallback extends AjaxCallback<JSONObject> {
    final RadioStationMainActivity activity;
    final int mode;

    StationListCallback(RadioStationMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        if (status.getCode() == 200) {
            activity.handleListResponse(json);
        } else {
            activity.initViews();
            activity.showMessage(activity.getString(R.string.loadfail));
        }
        // Mode 1 ends the pull-down refresh and any other mode ends pull-up loading; this runs
        // whether the request succeeded or failed.
        if (mode == 1) {
            activity.listView.onPullDownRefreshComplete();
        } else {
            activity.listView.onPullUpRefreshComplete();
        }
    }
}
