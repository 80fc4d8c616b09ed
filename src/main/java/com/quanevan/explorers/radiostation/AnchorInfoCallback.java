package com.quanevan.explorers.radiostation;

import android.widget.Toast;

import com.quanevan.explorers.R;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class AnchorInfoCallback extends AjaxCallback<JSONObject> {

    final AnchorProductionActivity activity;

    AnchorInfoCallback(AnchorProductionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // Only a status code of 200 passes the JSON on; anything else ends loading, resets list
        // state and shows a failure toast.
        if (status.getCode() == 200) {
            activity.handleResponse(json);
        } else {
            activity.dismissLoading();
            activity.updateListState(false);
            Toast.makeText(activity.getApplicationContext(), R.string.loadfail,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
