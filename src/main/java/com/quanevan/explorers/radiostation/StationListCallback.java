package com.quanevan.explorers.radiostation;

import com.androidquery.b.c;
import com.androidquery.b.d;

import org.json.JSONObject;

class StationListCallback extends c<JSONObject> {
    final RadioStationMainActivity activity;
    final int mode;

    StationListCallback(RadioStationMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void a(String url, JSONObject json, d status) {
        if (status.g() == 200) {
            activity.handleListResponse(json);
        } else {
            activity.initViews();
            activity.showMessage(activity.getString(R.string.loadfail));
        }
        // Mode 1 stops the refresh, any other value stops load-more; this runs on success and
        // failure alike, so the list indicator always ends.
        if (mode == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.stopLoadMore();
        }
    }
}
