package com.quanevan.explorers.radiostation;

import android.widget.Toast;

import com.androidquery.b.c;
import com.androidquery.b.d;

import org.json.JSONObject;

class AnchorInfoCallback extends c<JSONObject> {

    final AnchorProductionActivity activity;

    AnchorInfoCallback(AnchorProductionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(String url, JSONObject json, d status) {
        // Only a g() result of 200 passes the JSON on; anything else ends loading, resets list
        // state and shows a failure toast.
        if (status.g() == 200) {
            activity.handleResponse(json);
        } else {
            activity.dismissLoading();
            activity.updateListState(false);
            Toast.makeText(activity.getApplicationContext(), R.string.loadfail,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
