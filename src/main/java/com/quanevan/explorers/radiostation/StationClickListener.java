/*
 * Opens AnchorProductionActivity for a tapped station row. It passes the row's host id and name as
 * extras and reports the tap through UserReportApi before starting the activity.
 */
package com.quanevan.explorers.radiostation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanevan.explorers.util.UserReportApi;

class StationClickListener implements AdapterView.OnItemClickListener {
    final RadioStationMainActivity activity;
    StationClickListener(RadioStationMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes activity.radioItems directly, so it assumes that list and the
        // displayed rows line up one to one.
        Intent intent = new Intent(activity, AnchorProductionActivity.class);
        intent.putExtra("anchor_id",
                activity.radioItems.get(position).get("host_id"));
        intent.putExtra("anchor_name",
                activity.radioItems.get(position).get("name"));
        UserReportApi.postUserMod(5, 1, activity.radioItems.get(position).get("host_id"));
        activity.startActivity(intent);
    }
}
