/*
 * Receives the result of the resubmitted order for PayFailureActivity. For message 10 with a
 * non-empty result map, it opens WapPayActivity with the returned pay URL, the original order, and
 * a query order built from that order's partner and pay ids.
 */
package com.nordetia.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nordetia.sdk.bean.QueryOrderParam;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.util.SubmitResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

class PayFailureHandler extends Handler {

	final PayFailureActivity activity;

	private final WeakReference<PayFailureActivity> mWeakReference;

	public PayFailureHandler(PayFailureActivity activity, PayFailureActivity ac) {
		super();
		this.activity = activity;
		mWeakReference = new WeakReference<PayFailureActivity>(ac);
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the weakly referenced activity has been collected are
		// dropped.
		PayFailureActivity ac = mWeakReference.get();
		if (ac == null) {
			return;
		}

		SubmitResult sr = new SubmitResult();

		Map<String, String> para = new HashMap<String, String>();
		para.put("payid", activity.orderParam.getPayid());
		para.put("partnerid", activity.orderParam.getPartnerid());

		switch (msg.what) {

		// The result map is read from the getSubmitResult key of the message bundle; other what
		// values are ignored.
		case 10:
			Bundle b = msg.getData();
			@SuppressWarnings("unchecked")
			Map<String, String> result = (Map<String, String>) b
					.getSerializable("getSubmitResult");
			// An empty result map starts nothing; if the map has no payurl, String.valueOf passes
			// the text "null".
			if (result.size() != 0) {
				activity.nextActivity = WapPayActivity.class;
				sr.setBankInfos(null);
				QueryOrderParam queryOrder = new QueryOrderParam();
				queryOrder.setPartnerid(activity.orderParam.getPartnerid());
				queryOrder.setPayid(activity.orderParam.getPayid());
				PayIntents.startActivityWithParams(activity, activity.nextActivity,
						sr, String.valueOf(result.get("payurl")),
						activity.orderParam, queryOrder);
			}
			break;

		}

	}

}
