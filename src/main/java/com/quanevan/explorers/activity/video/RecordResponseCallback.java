/*
 * Receives the response to the play-record request from addPlayRecord. Success is only logged, and
 * failure is ignored.
 */
package com.quanevan.explorers.activity.video;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.Logger;

import org.json.JSONObject;

class RecordResponseCallback implements ResponseListener {
	final VideoListActivity activity;

	RecordResponseCallback(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		
		Logger.debug(result.toString());
		
	}

	/**
	 * Left empty, so a failed record request has no visible effect.
	 */
	@Override
	public void onFailure(JSONObject result, String errorMsg) {
		
	}
}
