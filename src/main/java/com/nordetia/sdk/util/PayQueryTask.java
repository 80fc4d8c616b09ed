/*
 * Polls the order-query endpoint on its own thread until a final status arrives or ten queries
 * have been made, showing a progress dialog in the meantime. start allows only one task at a time
 * through a static instance, which release() clears again. The worker thread prepares a Looper,
 * sends queries three seconds apart and then enters Looper.loop(). Each query's background
 * callback sets the shared finished flag to end polling. Its UI callback sends message 50 to the
 * PayHandler, opens the failure screen for code 8, or reports the tenth unresolved query.
 */
package com.nordetia.sdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.nordetia.sdk.activity.NetProgressDialog;
import com.nordetia.sdk.activity.PayFailureActivity;
import com.nordetia.sdk.activity.PayResult;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.handler.PayHandler;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.RawJsonResponse;
import com.nordetia.sdk.util.Constants.PayTypes;
import com.nordetia.sdk.view.BaseActivity;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付查询任务
 */
public class PayQueryTask implements Runnable {
	
	/**
	 * Non-null while a query loop is active. start tests and sets it inside a synchronized method,
	 * so a second call is ignored until release() clears it.
	 */
	private static PayQueryTask instance = null;

	private String queryJson;
	BaseActivity activity;
	PayParam payParam;
	Handler handler;
	private NetProgressDialog progressDialog;

	private String statusMessage = "支付结果查询中";

	/**
	 * Set by handleResult once a final code arrives. The loop reads it right after issuing each
	 * request, so it stops early only if the flag was already set by then.
	 */
	boolean finished = false;

	int retryCount = 0;
	
	
	/**
	 * Runs on the caller's thread inside start, so the dialog is shown there. Any error from
	 * show() is ignored and the query continues without a dialog.
	 */
	private PayQueryTask(BaseActivity activity, String queryJson, PayParam payParam,
			Timer timer) {
		this.activity = activity;
		this.queryJson = queryJson;
		this.payParam = payParam;

		/** 创建进度条dialog **/
		progressDialog = new NetProgressDialog(activity, statusMessage);
		// 点击非dialog区域，dialog不消失
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.setCanceledOnTouchOutside(false);
			try {
				progressDialog.show();
			} catch (Throwable e) {

			}
		}
	}
	
	/**
	 * Clears instance after dismissing the dialog, so a later start can create a new task.
	 */
	final void release(){
		dismissDialog();
		instance = null;
	}
	

	public synchronized static void start(BaseActivity activity, String queryJson, PayParam payParam, Timer timer) {
		if (instance == null) {
			instance = new PayQueryTask(activity, queryJson, payParam, timer);
			// Each query loop gets a new thread: a thread can prepare a Looper only once.
			new Thread(instance).start();
		}
	}

	
	/**
	 * 向支付页面发送消息
	 * 
	 * @param jsonObj
	 * @param handler
	 * @param activity
	 */
	final void sendResult(JSONObject jsonObj, Handler handler, Activity activity) {
		// Message 50 carries the code and message both as Bundle entries and inside a PayResult
		// under "prl", with the activity in msg.obj. A JSON object missing either key sends
		// nothing and only prints the exception.
		try {
			Message msg = handler.obtainMessage(50);
			int code = jsonObj.getInt("code");// 状态码
			PayResult payResult = new PayResult();
			payResult.setCode(code);
			payResult.setMessage(jsonObj.getString("message"));
			Bundle bundle = new Bundle();
			bundle.putInt("code", code);
			bundle.putString("message", jsonObj.getString("message"));
			bundle.putSerializable("prl", payResult);
			msg.setData(bundle);
			msg.obj = activity;
			msg.sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void dismissDialog() {
		// The dialog is left alone once the activity is gone or finishing.
		if (activity == null || activity.isFinishing()) {
			return;
		}

		/** 关闭进度条dialog **/
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void run() {
		// Looper.prepare must run before the PayHandler is built and before Looper.loop at the
		// end, which keeps this thread alive to process messages.
		Looper.prepare();

		handler = new PayHandler();
		
		// retryCount is incremented before each request, so at most 10 queries go out, 3 seconds
		// apart.
		while (retryCount < 10) {

			retryCount++;
			// The UI callbacks run only after the loop, so each one keeps the number of its own query.
			final int queryCount = retryCount;

			BaseCallback baseCallback = new BaseCallback() {
				@Override
				public void onCompleted(JsonResponse result) {
					handleResult((RawJsonResponse) result);
				}
				
				@Override
				public void onCompletedUIBiz(JsonResponse result) {
					handleResultUi((RawJsonResponse) result);
				}
				
				public void handleResult(RawJsonResponse result) {
					JSONObject jsonObj = result.getJson();
					Log.i("result", "查询:" + jsonObj);
					try {
						int code = jsonObj.getInt("code");
						if (PayTypes.CODE_0 == code
								|| PayTypes.CODE_7 == code
								|| PayTypes.CODE_1 == code) {
							// Codes 0, 7, 1 and 8 all end polling. The UI callback decides what
							// each of them leads to.
							finished = true;
						} else if (PayTypes.CODE_8 == code) {
							finished = true;
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}

				/**
				 * 在UI线程处理查询结果
				 * 
				 * @param result
				 */
				public void handleResultUi(RawJsonResponse result) {
					JSONObject jsonObj = result.getJson();

					try {
						if (jsonObj == null) {// 网络错误，按仍无结果处理
							// When the response carries no JSON, its own code and message are
							// wrapped in a JSON object so it goes through the same code checks,
							// normally into the unresolved branch.
							jsonObj = new JSONObject().put("code", result.getCode()).put("message", result.getMessage());
						}
						int code = jsonObj.getInt("code");
						if (PayTypes.CODE_0 == code
								|| PayTypes.CODE_7 == code
								|| PayTypes.CODE_1 == code) {
							sendResult(jsonObj, handler, activity);
							release();
						} else if (PayTypes.CODE_8 == code) {// OKPAY渠道，跳转页面
							payParam.setPaymethodchannel("okpay");
							PayIntents.startActivityWithParams(activity,
									PayFailureActivity.class, payParam,
									jsonObj.getString("message"), null, null);
							// Only this branch quits the worker thread's looper. The other results
							// leave the thread in Looper.loop.
							Looper.myLooper().quit();
							release();
						} else {
							// 第10次查询仍无结果时，关闭进度条并发送结果
							if(queryCount == 10){
								// Message 50 is still sent after release() because the handler
								// field is not cleared by it.
								release();
								sendResult(jsonObj, handler, activity);
							}
						}

					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			};
			String url = "https://sdk.pay-gateway.example/api/queryOrder.htm";
			InitRequests.queryOrder(activity, baseCallback, url, queryJson,
					false);


			if (finished) {
				break;
			}
			try {
				// 每隔3s查询一次
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Looper.loop();

	}

}
