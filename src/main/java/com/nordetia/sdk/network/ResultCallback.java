/*
 * Callback contract used by RequestTask: onCompleted runs on the request's thread,
 * onCompletedUIBiz arrives through CallbackHandler, and onError receives a failure message.
 */
package com.nordetia.sdk.network;

/**
 * 接口回调函数
 * 
 * E继承JsonResponse
 */

public interface ResultCallback<E extends JsonResponse>{


	void onCompleted(E result);

	void onCompletedUIBiz(E result);
	public void onError(String errorString);
}
