package com.nordetia.sdk.request;

import android.content.Context;

import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.network.RequestTask;
import com.nordetia.sdk.network.ResultCallback;
import com.nordetia.sdk.response.RawJsonResponse;
import com.nordetia.sdk.response.SdkConfigResponse;
import com.nordetia.sdk.response.ShareConfigResponse;

public class InitRequests {

	/**
	 * sdk初始化
	 */
	public static void init(Context context, ResultCallback callback, String params) {
		String url = "https://sdk.service.example/api/init.htm";
		// The first boolean is false here and in every method except submitOrder; the second is
		// true (asynchronous) everywhere except queryOrder and collectException.
		new RequestTask<SdkConfigResponse>(context, new SdkConfigResponse(), callback, false, true, url, params).execute();
	}

	/**
	 * 分享配置
	 */
	public static void createOrder(Context context, ResultCallback callback, String url, String params) {
		new RequestTask<ShareConfigResponse>(context, new ShareConfigResponse(), callback, false, true, url, params).execute();
	}
	
	public static void submitOrder(Context context, ResultCallback callback, String url, String params, Object parser) {
		// The cast throws ClassCastException before any task is created if parser is not a
		// JsonResponse.
		new RequestTask<JsonResponse>(context, (JsonResponse) parser, callback, true, true, url, params).execute();
	}
	
	public static void queryOrder(Context context, ResultCallback callback, String url, String params, boolean async) {
		// The caller picks the second boolean, which the others fix (true except in collectException).
		new RequestTask<RawJsonResponse>(context, new RawJsonResponse(), callback, false, async, url, params).execute();
	}
	
	/**
	 * 信息收集接口
	 */
	public static void collectException(Context context, ResultCallback callback, String params) {
		// Parsed into a plain JsonResponse. Sent synchronously: the crash handler waits for it before
		// the process ends.
		String url = "https://sdk.service.example/api/exceptionCollect.htm";
		new RequestTask<JsonResponse>(context, new JsonResponse(), callback, false, false, url, params).execute();
	}
}
