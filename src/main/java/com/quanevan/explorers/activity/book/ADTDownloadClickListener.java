/*
 * Reports the click with the fixed codes 11 and 1 plus the stored url, then passes the stored ad
 * data to the activity's handleAdClick; both values are fixed at construction.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

import org.json.JSONObject;

import com.quanevan.explorers.util.UserReportApi;

class ADTDownloadClickListener implements View.OnClickListener {
	final ADTActivity activity;
	final String url;
	final JSONObject adInfo;

	ADTDownloadClickListener(ADTActivity activity, String url, JSONObject adInfo) {
		this.activity = activity;
		this.url = url;
		this.adInfo = adInfo;
	}

	@Override
	public void onClick(View v) {
		UserReportApi.postUserMod(11, 1, url);
		activity.handleAdClick(adInfo);
	}
}
