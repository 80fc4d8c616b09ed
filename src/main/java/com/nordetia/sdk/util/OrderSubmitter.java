/*
 * Sends order details to the order-submission endpoint and passes the outcome to the caller's
 * Handler. The callback casts the response to BindCardResponse. When the pay-info map is
 * non-empty, it sends message 10 whose Bundle carries that map and the bound-card list.
 */
package com.nordetia.sdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.BindCardResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderSubmitter {
	private Activity activity;
	private String orderInfo;
	Handler handler;

	public OrderSubmitter(Activity activity, String orderInfo, Handler handler) {
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}
	
	public void submit() {
		BaseCallback baseCallback = new BaseCallback() {
			@Override
			public void onCompleted(JsonResponse result) {
				BindCardResponse response = (BindCardResponse) result;
				handleResult(response);
			}
			public void handleResult(BindCardResponse result) {
				Map<String, Object> submitResult = result.getPayInfo();
				List<Map<String, Object>> bankInfos = result.getBindCards();
				// Nothing is sent when the pay-info map is empty, so the handler gets no message
				// in that case.
				if (submitResult.size() != 0) {
					Bundle bundle = new Bundle();
					Message msg = handler.obtainMessage(10);
					// Both values are cast to Serializable, so the map and list types returned by
					// the response must implement it.
					bundle.putSerializable("getSubmitResult",
							(Serializable) submitResult);
					bundle.putSerializable("bankinfos",
							(Serializable) bankInfos);
					msg.setData(bundle);
					msg.sendToTarget();
				}
			}
		};

		String url = "https://sdk.pay-gateway.example/api/submitOrder.htm";
		InitRequests.submitOrder(activity, baseCallback, url, orderInfo, new BindCardResponse());
	}


	

}
