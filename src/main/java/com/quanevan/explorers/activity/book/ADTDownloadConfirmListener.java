/*
 * Ad-callback form of the download click listener: when the ad reports a click, it reports the
 * stored url with codes 11 and 1, then passes the stored ad data to handleAdClick.
 */
package com.quanevan.explorers.activity.book;

import org.json.JSONObject;

import com.quanevan.explorers.ad.AdClickCallback;
import com.quanevan.explorers.util.UserReportApi;

class ADTDownloadConfirmListener implements AdClickCallback {
	final ADTActivity activity;
	final String url;
	final JSONObject adInfo;

	ADTDownloadConfirmListener(ADTActivity activity, String url, JSONObject adInfo) {
		this.activity = activity;
		this.url = url;
		this.adInfo = adInfo;
	}

	@Override
	public void onAdClicked() {
		UserReportApi.postUserMod(11, 1, url);
		activity.handleAdClick(adInfo);
	}
}
