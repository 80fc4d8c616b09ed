/*
 * Handles the reply to IndexActivity.loadBanner. On HTTP 200 with a "status" of 1 it keeps the
 * whole "data" object in preferences under ALL_GUANGGAO, caches its "sy" array, refills the
 * activity's bannerItems and calls showBanner. Any 200 reply, even a failed status or a parse
 * error, then moves on to loadNavigation. A non-200 reply shows the retry overlay and stops there.
 */
package com.quanevan.explorers.activity.index;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.ixletro.engine.utils.PreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerCallback extends AjaxCallback<JSONObject> {
	
	final IndexActivity activity;

	BannerCallback(IndexActivity indexActivity) {
		this.activity = indexActivity;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if (status.getCode() == 200) {
			try {
				// getInt throws when "status" is missing, which lands in the catch below.
				if (json.getInt("status") == 1) {
					JSONObject data = json.getJSONObject("data");
					PreferencesUtil.putData("ALL_GUANGGAO", data.toString());
					JSONArray banners = data.getJSONArray("sy");
					// Cache banners for offline use
					this.activity.dataCache.putJSONArray("bannerJsonArray",
							banners);
					if ((banners != null) && (banners.length() > 0)) {
						// A retry's reply replaces the items of the first one.
						this.activity.bannerItems.clear();
						for (int n = 0; n < banners.length(); n++) {
							JSONObject item = banners.getJSONObject(n);
							this.activity.bannerItems.add(item);
						}
						this.activity.showBanner();
					}
				}else{
					this.activity.showMessage(json.optString("msg"));
					this.activity.dismissLoading();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				this.activity.dismissLoading();
			}
			this.activity.loadNavigation();
		} else {
			this.activity.errorDialog.show();
			this.activity.dismissLoading();
		}
	}
}
