/*
 * Forwards a click to the activity's current ad: only when adObject exists and holds an "adid"
 * does it report that id and pass the ad to handleAdClick.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

import com.quanevan.explorers.util.UserReportApi;

class ADTAdClickListener implements View.OnClickListener {
	final ADTActivity activity;

	ADTAdClickListener(ADTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.adObject != null && activity.adObject.has("adid")) {
			UserReportApi.postUserMod(11, 1, activity.adObject.optString("adid"));
			activity.handleAdClick(activity.adObject);
		}
	}
}
