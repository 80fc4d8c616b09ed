/*
 * Adapter for ResultCallback whose completion methods do nothing, so subclasses override only what
 * they need; errors are logged at error level under the tag "callback".
 */
package com.nordetia.sdk.network;

import android.util.Log;

/**
 * 请求回调
 * 
 * @param <E>
 */
public abstract class BaseCallback<E extends JsonResponse> implements ResultCallback<E> {

	private static final long serialVersionUID = 3682725956091187240L;
	private String TAG="callback";
	 @Override
	 public void onCompleted(E result) 
	 {
	 }

	@Override
	public void onCompletedUIBiz(E result) 
	{
	}

	@Override
	public void onError(String e) 
	{
		Log.e(TAG, e);
	}
}
