/*
 * Receives the app detail request result for AppDetailActivity: success hands the JSON to
 * bindDetail, while failure shows a toast, dismisses loading and closes the activity.
 */
package com.quanevan.explorers.activity.app;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

import org.json.JSONObject;

class AppDetailCallback implements ResponseListener {
	final AppDetailActivity activity;
	AppDetailCallback(final AppDetailActivity owner) {
		this.activity=owner;
	}
	@Override
	public void onSuccess(JSONObject response) {
		activity.bindDetail(response);
	}
	
	@Override
	public void onFailure(JSONObject response, String error) {
		ToastUtil.showVibratingToast("获取数据失败");
		activity.dismissLoading();
		activity.finish();
	}
}
