/*
 * Handles the info request for MessageMainActivity and never reads the response JSON. Success
 * dismisses loading and shows the contact text built by buildContactHtml(true). It also hides the
 * price notice, reports event 14 for houseId and shows a success toast. Failure only dismisses
 * loading and shows the message.
 */
package com.quanevan.explorers.activity.book;

import android.text.Html;
import android.view.View;

import org.json.JSONObject;

import com.quanevan.explorers.util.UserReportApi;
import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

class MessageInfoCallback implements ResponseListener {
	final MessageMainActivity activity;

	MessageInfoCallback(MessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		this.activity.dismissLoading();
		this.activity.contactText.setText(Html.fromHtml(this.activity.buildContactHtml(true)));
		this.activity.contactText.setVisibility(View.VISIBLE);
		// INVISIBLE hides the notice but keeps its layout space, unlike GONE.
		this.activity.priceNoticeView.setVisibility(View.INVISIBLE);
		UserReportApi.postUserMod(14, 1, this.activity.houseId);
		ToastUtil.showVibratingToast("信息获取成功");
	}

	@Override
	public void onFailure(JSONObject response, String msg) {
		this.activity.dismissLoading();
		ToastUtil.showVibratingToast(msg);
	}
}
