/*
 * Submits a clone of the payment parameters and, on a success response, joins the returned token
 * fields into one comma-separated string for the payment plugin. All of this runs in the UI-thread
 * callback. No channel is set on the clone, so the channel already in param is the one sent.
 * Server errors show the response message, and a null response shows the network_not_available
 * string.
 */
package com.nordetia.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.PayTokenResponse;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.Constants;
import com.nordetia.sdk.util.ResourceUtils;
import com.pribetra.plugin.api.PribetraPlugin;

/**
 * 描述：封装汇付宝支付调用过程<br>
 */
public class HfbAliPayApi {

	Activity mActivity;

	public HfbAliPayApi(Activity activity) {
		mActivity = activity;
	}

	public void startPay(final Context context, PayParam param) {
		PayParam mParam = null;
		try {
			mParam = (PayParam) param.clone();
		} catch (CloneNotSupportedException e) {
		}

		InitRequests.submitOrder(context,
				new BaseCallback<PayTokenResponse>() {

					@Override
					public void onCompletedUIBiz(PayTokenResponse response) {
						if (response != null) {
							if (Constants.ResultCode.SUCCESS.equals(response.getCode())) {
								// All three of agent id, token id and bill number are required; if
								// any is null, no payment starts and a parse-error toast is shown.
								if (response.getAgentId() != null
										&& response.getTokenId() != null
										&& response.getBillNo() != null) {
									final String payType = "22";
									// The field order is token, agent, bill, then pay type; for
									// example token T1, agent A1 and bill B1 give "T1,A1,B1,22".
									String payInfo = response.getTokenId() + ","
											+ response.getAgentId() + ","
											+ response.getBillNo() + ","
											+ payType;
									PribetraPlugin.pay(mActivity, payInfo);
								} else {
									Toast.makeText(mActivity, "JSON解析出错！",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(mActivity,
										response.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(
									context,
									context.getString(ResourceUtils.getString(
											context, "network_not_available")),
									Toast.LENGTH_LONG).show();
						}
					}

				}, "https://sdk.paygateway.example/api/submitOrder.htm", BeanJsonUtils.toJson(mParam),
				new PayTokenResponse());
	}
}
