/*
 * Handles the user permission reply: it hides the loading indicator first, then calls tiaozhuan or
 * shows a denial depending on the returned userType. One error message covers a non-200 code, a
 * status other than 1, and unreadable JSON.
 */
package com.quanevan.explorers.activity.book;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

class ADTUserPermissionCallback extends AjaxCallback<JSONObject> {
	final ADTActivity activity;

	ADTUserPermissionCallback(ADTActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		activity.hideLoading();
		if (status.getCode() == 200) {
			try {
				if (json.getInt("status") == 1) {
					// A missing or non-object "data" throws here and ends in the error message.
					JSONObject data = json.getJSONObject("data");
					// A selected type of 2 accepts a returned userType of 2 or 3, while any other
					// selected type accepts only 2; e.g. selected 3 with returned 3 is denied.
					if (activity.userType == 2) {
						if (data != null && data.has("userType")
								&& (data.getInt("userType") == 2 || data
										.getInt("userType") == 3)) {
							activity.tiaozhuan();
						} else {
							activity.showPermissionDenied();
						}
					} else {
						if (data != null && data.has("userType") && data.getInt("userType") == 2) {
							activity.tiaozhuan();
						} else {
							activity.showPermissionDenied();
						}
					}
				} else {
					activity.showError("获取用户权限失败！");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showError("获取用户权限失败！");
			}
		} else {
			activity.showError("获取用户权限失败！");
		}
	}
}
