/*
 * Pays through a separate plugin app. It copies the caller's pay parameters, sets the pay channel
 * on the copy and submits the order to the server. If the server accepts, the returned submit data
 * goes to the plugin's activity, started for a result with request code 99. A rejected order only
 * shows the server message as a toast. A missing plugin is reported as a failed pay (code 1)
 * through PayIntents.notifyResult.
 */
package com.nordetia.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.SubmitDataResponse;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.Constants;
import com.nordetia.sdk.util.FileAndPackageUtil;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.view.BaseActivity;

/**
 * 描述：封装微信支付调用过程：下单后由微信支付插件（fw_wxpay）支付，
 * 插件以 resultCode 99 及 "code"（0 成功，-2 取消，其他失败）返回 BaseActivity.onActivityResult
 */
public class WXPayApi {

	static final String PLUGIN_PACKAGE = "com.nordetia.wxpay";
	static final String PLUGIN_ACTION = PLUGIN_PACKAGE + ".PAY";

	BaseActivity mActivity;

	public WXPayApi(BaseActivity activity) {
		mActivity = activity;
	}

	public void startPay(Context context, PayParam param) {
		PayParam mParam = null;
		try {
			// Working on a clone leaves the caller's PayParam unchanged when the channel is
			// overwritten below.
			mParam = (PayParam) param.clone();
		} catch (CloneNotSupportedException e) {
		}
		mParam.setPaymethodchannel("wxpaysdkt7");

		InitRequests.submitOrder(context, new BaseCallback<SubmitDataResponse>() {
			@Override
			public void onCompletedUIBiz(SubmitDataResponse response) {
				// Any code other than SUCCESS counts as a rejected order, and this branch sends no
				// result to the pay callback.
				if (!Constants.ResultCode.SUCCESS.equals(response.getCode())) {
					Toast.makeText(mActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
				} else if (FileAndPackageUtil.isPackageInstalled(mActivity, PLUGIN_PACKAGE)) {
					Intent intent = new Intent(PLUGIN_ACTION).setPackage(PLUGIN_PACKAGE);
					intent.putExtra("submitdata", response.getSubmitData());
					// The plugin's answer arrives in mActivity's onActivityResult under request
					// code 99.
					mActivity.startActivityForResult(intent, 99);
				} else {
					// 未安装微信支付插件，无法支付
					PayResult result = new PayResult();
					result.setCode(1);
					result.setMessage("支付失败");
					PayIntents.notifyResult(mActivity, result);
				}
			}
		}, "https://sdk.paygateway.example/api/submitOrder.htm", BeanJsonUtils.toJson(mParam), new SubmitDataResponse());
	}
}
