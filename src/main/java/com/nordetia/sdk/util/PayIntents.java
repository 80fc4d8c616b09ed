/*
 * Builds intents that open the SDK's activities and passes a pay result back to the registered
 * handler. Extras use fixed keys: "key" for the PayParam, "zer" for the status, "queryOrder" for
 * the query parameters and "payurl" for the pay URL, so receiving activities must read the same
 * keys. Both methods that expect a result use request code 100.
 */
package com.nordetia.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nordetia.sdk.activity.PayActivity;
import com.nordetia.sdk.activity.PayResult;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.bean.QueryOrderParam;
import com.nordetia.sdk.view.BaseActivity;

import java.io.Serializable;

/**
 * activity跳转及结果通知工具类
 *
 */
public class PayIntents {

	/**
	 * 启动支付activity
	 */
	public static void startPayActivity(Activity activity, PayParam param) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Started with startActivity, so the caller gets no onActivityResult from this launch.
		bundle.putSerializable("key", param);
		intent.putExtras(bundle);
		intent.setClass(activity, PayActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 启动支付结果提示activity
	 */
	public static void startResultActivity(Activity activity,
			Class<?> activityClass, QueryOrderParam queryOrder,
			SubmitResult submitResult, String payurl) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("zer", submitResult);
		bundle.putSerializable("queryOrder", queryOrder);
		Intent intent = new Intent(activity, activityClass);
		intent.putExtras(bundle);
		intent.putExtra("payurl", payurl);
		// Request code 100 lets the caller's onActivityResult match this launch.
		activity.startActivityForResult(intent, 100);
	}

	/**
	 * 启动activity
	 */
	public static void startActivityWithParams(Activity activity,
			Class<?> activityClass, Serializable status, String payUrl, PayParam param, QueryOrderParam queryOrder) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(activity, activityClass);
		// Only non-null values are added, so for each omitted argument the receiver finds the
		// extra absent rather than null.
		if (status != null) {
			bundle.putSerializable("zer", status);
		}
		if (param != null) {
			bundle.putSerializable("key", param);
		}
		if (payUrl != null) {
			intent.putExtra("payurl", payUrl);
		}
		if (queryOrder != null) {
			bundle.putSerializable("queryOrder", queryOrder);
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 100);
	}

	/**
	 * 向回调类传递支付结果
	 * @param activity		BaseActivity
	 * @param result		支付结果
	 */
	public static void notifyResult(BaseActivity activity, final PayResult result) {
		// With no registered activity, the result is dropped. Otherwise GlobalState.payResultHandler
		// (the handler that PayActivity installs) must be non-null, and it runs on that activity's UI
		// thread, not the caller's.
		if (GlobalState.activity != null) {// 通知SDK支付结果
			// The handler is read when the Runnable runs, not when notifyResult is called, so it
			// must still be set at that later time.
			GlobalState.activity.runOnUiThread(new Runnable() {
				public void run() {
					GlobalState.payResultHandler.processResult(result.getCode(), result.getMessage());// 通知回调
				}
			});
		}
	}
}
