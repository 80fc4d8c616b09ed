/*
 * Clones the caller's PayParam, sets the clone's channel to alipaysdk and submits it as JSON to
 * the order-submission endpoint. Only a success code causes the returned submit data to go to the
 * Alipay PayTask. The raw result string is then posted to the handler given at construction, with
 * what set to SDK_PAY_FLAG. A failure code shows the server message as a toast. A null response
 * shows the network_not_available string.
 */
package com.nordetia.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.SubmitDataResponse;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.Constants;
import com.nordetia.sdk.util.ResourceUtils;

/**
 * 描述：封装支付宝支付调用过程<br>
 */
public class AliPayApi {

	Activity mActivity;
	Handler mHandler;
	/**
	 * The owner of mHandler checks for this what value to recognise the payment result string that
	 * startPay posts.
	 */
	public static final int SDK_PAY_FLAG = 1;

	public AliPayApi(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public void startPay(final Context context, PayParam param) {
		PayParam mParam = null;
		try {
			mParam = (PayParam) param.clone();
		} catch (CloneNotSupportedException e) {
		}
		// The channel is written on the clone, so the param object passed in keeps its own channel
		// value.
		mParam.setPaymethodchannel("alipaysdk");

		InitRequests.submitOrder(context,
				new BaseCallback<SubmitDataResponse>() {
					@Override
					public void onCompleted(SubmitDataResponse response) {
						// 支付宝支付会阻塞，在工作线程调用
						if (response != null && Constants.ResultCode.SUCCESS.equals(response.getCode())) {
								PayTask alipay = new PayTask(mActivity);
								String result = alipay.pay(
										response.getSubmitData(), true);
								Message msg = new Message();
								msg.what = SDK_PAY_FLAG;
								msg.obj = result;
								// The result string is not parsed here, so interpreting it is left
								// to whoever handles SDK_PAY_FLAG.
								mHandler.sendMessage(msg);
						}
					}

					@Override
					public void onCompletedUIBiz(SubmitDataResponse response) {
						// 提示须在UI线程显示
						if (response != null) {
							if (!Constants.ResultCode.SUCCESS.equals(response.getCode())) {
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
				new SubmitDataResponse());
	}

}
