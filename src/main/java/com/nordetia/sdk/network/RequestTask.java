/*
 * Runs one JSON POST request, either on a new thread or inline, with an optional progress dialog,
 * and reports the outcome to a ResultCallback. execute shows the dialog and then runs the request.
 * sendRequest hands the work to JsonRequest, dismisses the dialog, calls onCompleted on the
 * running thread and posts the response to a CallbackHandler for onCompletedUIBiz. An SdkException
 * or JSONException leads to onError instead.
 */
package com.nordetia.sdk.network;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nordetia.sdk.exception.SdkException;
import com.nordetia.sdk.activity.NetProgressDialog;
import com.nordetia.sdk.handler.CallbackHandler;

import org.json.JSONException;

public class RequestTask<E extends JsonResponse> implements Runnable {

	private Context context; // 上下文背景

	private NetProgressDialog progressDialog; // 网络进度请示，选填

	private E response; // 响应JSONResponse

	private ResultCallback<E> callback; // 回调函数

	private String url; // 请求路径

	private String requestBody; // 请求数据

	private boolean async; // 是否异步请求

	private boolean showProgress; // 是否显示请求进度

	private Handler handler;// 网络请求处理handler

	/**
	 * 
	 * @param context
	 *         上下文背景
	 * @param response
	 *          请求返回结果
	 * @param callback
	 *          异步方法回调
	 * @param showProgress
	 *            是否现实进度条
	 * @param async
	 *            是否异步执行 true （异步）/false (同步)
	 * @param url
	 *            请求路径
	 * @param requestBody
	 *            请求字符串
	 */
	public RequestTask(Context context, E response, ResultCallback<E> callback,
			boolean showProgress, boolean async, String url, String requestBody) {
	        
		// The dialog needs an Activity context, so any other context turns showProgress off
		// whatever the argument says.
		if (context instanceof Activity) {
			this.showProgress = showProgress;
		} else {
			this.showProgress = false;
		}
		this.async = async;
		if (this.showProgress) {
			progressDialog = new NetProgressDialog(context,null);
		}
		this.response = response;
		setContext(context);
		this.callback = callback;
		this.url = url;
		this.requestBody = requestBody;
        // The handler is created on the constructing thread, so onCompletedUIBiz runs on that
        // thread's looper, and that thread has to have a looper.
        handler=new CallbackHandler(callback);
	}

	@Override
	public void run() {
		runRequest();

	}

	private void runRequest() {
		try {
			sendRequest();
		} catch (JSONException e) {
			dismissDialog();
			if (callback != null) {
				callback.onError("");
			}
		} catch (SdkException e) {
			dismissDialog();
			if (callback != null) {
				callback.onError(e.getMessage());
			}

		}
	}

	public void execute() {
		if (showProgress && progressDialog != null) {
			if (!progressDialog.isShowing()) {
				progressDialog.setCanceledOnTouchOutside(false);
				try {
					progressDialog.show();
				} catch (Throwable e) {
					e.printStackTrace();
					// If the dialog cannot be shown, the request is not sent and no callback
					// fires.
					return;
				}
			}
		}

		if (async) {
			new Thread(this).start();
		} else {
			runRequest();
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void sendRequest() throws SdkException, JSONException {
		JsonRequest<E> request = new JsonRequest<E>();
		if (requestBody == null) {
			// A null body is replaced by an empty JSON object.
			requestBody = "{ }";
		}
		request.setResponse(response);

		response = request.postAndParse(url, requestBody);

		dismissDialog();
		if (callback != null) {
			// When async is set, this call runs on the worker thread, not on the thread that owns
			// the handler.
			callback.onCompleted(response);
			// 在主线程中回调 onCompletedUIBiz
			Message msg=handler.obtainMessage();
			Bundle data = new Bundle();
			data.putSerializable("response", response);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	public void dismissDialog() {
		if (showProgress && progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Clearing the reference makes later dismiss calls no-ops, and the same task will
				// not show a dialog again on a later execute.
				progressDialog = null;
			}
		}
	}
}
